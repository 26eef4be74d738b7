package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's platform (cn.sharesdk, sign-in), a plain one: signing in goes through
 * the platform's own app, and there is no such app here, so authorize() reports an error
 * (ACTION_AUTHORIZING, a "client not exist" Throwable) to the listener on a worker thread, as
 * ShareSDK reports its results; no account is ever authorized.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onError(Platform.this, ACTION_AUTHORIZING,
                            new Throwable(getName() + "ClientNotExistException: no " + getName() + " client is installed"));
                }
            }
        }, "sharesdk").start();
    }
}
