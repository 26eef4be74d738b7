/*
 * Fills an adapter-backed list or grid with one row per TagList entry, each showing the entry's
 * content text and its icon loaded through ImageLoadUtils with R.drawable.ic_stub passed
 * alongside. Rows are recycled: getView inflates and builds a holder only when given no view to
 * reuse, and otherwise reads the holder kept in the view's tag. The tags list is held as given, so
 * it must be non-null, and getCount reads its size on every call.
 */
package com.quadevan.carrenting.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.quadevan.carrenting.R;

import java.util.List;

public class ModuleAdapter extends BaseAdapter {

    private List<TagList> tags;
    private Context context;
    private LayoutInflater inflater;
    ViewHorder viewHorder = null;

    public ModuleAdapter(Context context, List<TagList> tags) {
        this.tags = tags;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available for reuse; the new holder is stored with
        // setTag so later calls skip the inflate and findViewById lookups.
        if (convertView == null) {
            viewHorder = new ViewHorder();
            convertView = inflater.inflate(R.layout.item_clsaaify_module, null);
            viewHorder.tv_module_content = convertView.findViewById(R.id.tv_module_content);
            viewHorder.iv_module_icon = convertView.findViewById(R.id.iv_module_icon);
            convertView.setTag(viewHorder);
        }
        // Read back in both branches, so a recycled row gets the holder created with it and not
        // one left in the field by another row.
        viewHorder = (ViewHorder) convertView.getTag();
        // position indexes straight into tags, so it must stay below getCount().
        ImageLoadUtils.showImageView(context, R.drawable.ic_stub, tags.get(position).getIcon(), viewHorder.iv_module_icon);
        viewHorder.tv_module_content.setText(tags.get(position).getContent());

        return convertView;
    }


    private class ViewHorder {
        //标题
        TextView tv_module_content;
        //图片
        ImageView iv_module_icon;
    }
}
