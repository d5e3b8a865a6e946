/*
 * Serves homepage feed items to a list view and leaves all row building to
 * CardViewFactory.createFeedView, using the stored context. The items field is set by callers, not
 * by the constructor, and must be filled before the list asks for rows. convertView is ignored, so
 * every row is built anew.
 */
package com.alretia.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alretia.android.service.response.GetHomepageContentResponse;
import com.alretia.android.share.CardViewFactory;

import java.util.ArrayList;

public class HomepageAdapter extends BaseAdapter {
    public ArrayList<GetHomepageContentResponse.Data.HomepageItem> items;

    private Context context;

    @Override
    public Object getItem(int position) {
        return getHomepageItem(position);
    }

    public HomepageAdapter(Context context) {
        super();

        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public GetHomepageContentResponse.Data.HomepageItem getHomepageItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return CardViewFactory.createFeedView(context, parent, items.get(position));
    }
}
