/*
 * Supplies brand rows and first-letter section headers to a sticky-header list. Rows and headers
 * read the same brands list by position. The header id is the first character of the brand name,
 * so adjacent brands that share a first letter share one header. On tablets the row at
 * selectedPosition is drawn highlighted and every other row is drawn plain.
 */
package com.alretia.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.models.Brand;
import com.alretia.android.share.AppFonts;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class BrandListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Kept by reference from the constructor, so changes made through this field appear on the
     * next redraw once the adapter is notified.
     */
    public ArrayList<Brand> brands;
    private LayoutInflater inflater;
    /**
     * -1 matches no row, so nothing is highlighted until a real position is set.
     */
    public Integer selectedPosition = -1;

    @Override
    public Object getItem(int position) {
        return getBrand(position);
    }

    public BrandListAdapter(Context context, ArrayList<Brand> brands) {
        super();

        inflater = LayoutInflater.from(context);

        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    public Brand getBrand(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view handed back by the list is reused. Only a null convertView causes a new
        // inflation.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_brands, parent, false);

        TextView brandNameTV = (TextView) convertView.findViewById(R.id.brandNameTV);
        brandNameTV.setTypeface(AppFonts.regularFont);
        brandNameTV.setText(brands.get(position).name);

        // On phones, a reused row keeps whatever styling it had before.
        if (AlretiaApp.isTablet) {
            LinearLayout backgroundLL = (LinearLayout) convertView.findViewById(R.id.backgroundLL);

            // Both branches set the background, text colour and typeface, so a reused tablet row
            // never keeps the look of the row it last showed.
            if (position == selectedPosition) {
                backgroundLL.setBackgroundColor(Color.parseColor("#FF00e0b6"));
                brandNameTV.setTextColor(Color.parseColor("#FFFFFFFF"));

                brandNameTV.setTypeface(AppFonts.selectedFont);
            } else {
                backgroundLL.setBackgroundResource(R.drawable.screentitlebg);
                brandNameTV.setTextColor(Color.parseColor("#FF000000"));

                brandNameTV.setTypeface(AppFonts.regularFont);
            }
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_brands_sectionheader, parent, false);

        TextView textView = (TextView) convertView.findViewById(R.id.sectionTV);
        textView.setTypeface(AppFonts.boldFont);
        // The label is the first character of the name, so a name starting with B gets the header
        // B. This must agree with getHeaderId so that each label matches its section.
        textView.setText("" + brands.get(position).name.subSequence(0, 1).charAt(0));

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The char is widened to its numeric code to form the id, so grouping is by exact
        // character. A name starting with 'B' gives id 66, while 'b' gives 98 and starts a
        // separate section.
        return brands.get(position).name.subSequence(0, 1).charAt(0);
    }
}
