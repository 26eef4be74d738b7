/*
 * Configures a RecyclerView entirely from its XML attributes, so a layout can use it without
 * setting a layout manager in code. The one- and two-argument constructors chain to the
 * three-argument one. That constructor first reads the attributes into fields, then builds the
 * matching layout manager from them. The order matters: initView switches on the fields that
 * initParment fills.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.common.myapplibrary.R;

public class MyRecyclerView extends RecyclerView{
    /**
     * Layout code: 1 is a vertical list (the default), 2 a horizontal list, 3 a grid and 4 a
     * vertical staggered grid; any other value leaves no layout manager set.
     */
    private int direction;
    private  boolean isNest;//嵌套滑动
    private int gridColums;//网格列数
    public MyRecyclerView(Context context) {
        this(context,null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParment(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initParment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // With null attrs, as from the one-argument constructor, every read falls back to its
        // default: direction 1, not nested, 3 columns.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRecyclerView);
        direction = typedArray.getInt(R.styleable.MyRecyclerView_direction,1);
        isNest = typedArray.getBoolean(R.styleable.MyRecyclerView_isNest,false);
        gridColums = typedArray.getInt(R.styleable.MyRecyclerView_gridColums, 3);
        // The TypedArray must be recycled once its values are copied into fields.
        typedArray.recycle();
    }

    private void initView(Context context) {
        switch (direction){
            case 1:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // For nesting inside another scrolling parent, this view's own nested scrolling is
                // turned off so the parent drives the scroll, and its size is marked fixed.
                if (isNest) {
                    linearLayoutManager.setSmoothScrollbarEnabled(true);
                    setNestedScrollingEnabled(false);
                    setHasFixedSize(true);
                }
                setLayoutManager(linearLayoutManager);
                break;
            case 2:
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(context);
                horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                if (isNest) {
                    horizontalLayoutManager.setSmoothScrollbarEnabled(true);
                    setNestedScrollingEnabled(false);
                    setHasFixedSize(true);
                }
                setLayoutManager(horizontalLayoutManager);
                break;
            case 3:
                // gridColums is the span count, so the default gives a vertical grid of 3 items
                // per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridColums);
                if (isNest) {
                    gridLayoutManager.setSmoothScrollbarEnabled(true);
                    setNestedScrollingEnabled(false);
                    setHasFixedSize(true);
                }
                setLayoutManager(gridLayoutManager);
                break;
            case 4:
                // Unlike the other cases, this one ignores isNest.
                StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(gridColums, StaggeredGridLayoutManager.VERTICAL);
                setLayoutManager(staggeredLayoutManager);
                break;
        }
    }

}
