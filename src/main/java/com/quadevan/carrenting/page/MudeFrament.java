/*
 * Shows one page of area tiles as a grid. newInstance stores the page index and the full tag list
 * in the fragment arguments. onCreateView takes that page's slice of at most six tags, fills the
 * grid through ModuleAdapter and, on a tap, opens CarsourceActivity with the tapped tag's content
 * as the "content" extra. The arguments must be set through newInstance, since onCreateView reads
 * them without a null check.
 */
package com.quadevan.carrenting.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.carsource.CarsourceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页区域模块的一页：每页6个，点击进入该区域的车源列表
 */
public class MudeFrament extends Fragment {
    /**
     * Tiles per page. Both the slice start and the slice end are computed from it.
     */
    private static final int PAGE_SIZE = 6;

    public static MudeFrament newInstance(int page, ArrayList<TagList> tags) {
        MudeFrament fragment = new MudeFrament();
        Bundle bundle = new Bundle();
        // The page index and the list travel in the arguments Bundle, so they are restored along
        // with the fragment when the system recreates it.
        bundle.putInt("page", page);
        bundle.putSerializable("tags", tags);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int page = getArguments().getInt("page");
        List<TagList> all = (List<TagList>) getArguments().getSerializable("tags");
        // For example, 14 tags give subList(6, 12) for page 1 and subList(12, 14) for page 2.
        // Math.min caps the last page. The start is not capped, so page * 6 must not exceed the
        // list size, or subList throws IndexOutOfBoundsException. The slice is a view of the list
        // from the arguments.
        final List<TagList> tags = all.subList(page * PAGE_SIZE, Math.min(all.size(), (page + 1) * PAGE_SIZE));
        GridView gridView = (GridView) inflater.inflate(R.layout.layout_module_grid, container, false);
        gridView.setAdapter(new ModuleAdapter(getActivity(), tags));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CarsourceActivity.class);
                // position indexes the page's slice, not the full list, so the tag's content is
                // read from the same tags the adapter displayed.
                intent.putExtra("content", tags.get(position).getContent());
                startActivity(intent);
            }
        });
        return gridView;
    }
}
