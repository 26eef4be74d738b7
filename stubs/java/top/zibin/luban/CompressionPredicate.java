package top.zibin.luban;

/**
 * Stand-in for Luban's filter (see Luban): true lets the path be compressed.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
