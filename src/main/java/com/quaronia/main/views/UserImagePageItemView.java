/*
 * A card that shows one ShowCollection, with its name, its sense text and its first picture,
 * inflated from its own layout in the constructor.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ShowCollection;

public class UserImagePageItemView extends RelativeLayout {

    private SquareDraweeView image;
    private TextView numberView;
    private TextView titleView;

    private ShowCollection data;

    public UserImagePageItemView(Context context) {
        this(context, null);
    }

    public UserImagePageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.user_image_page_item, this);
        image = (SquareDraweeView) findViewById(R.id.image_view);
        numberView = (TextView) findViewById(R.id.number_view);
        titleView = (TextView) findViewById(R.id.title);
        image.setWebPEnabled(true);
    }

    public void setData(ShowCollection data) {
        this.data = data;
        // A collectionId of 0 shows the name alone; any other id adds a "#" prefix, so the name
        // cats with id 7 shows as #cats.
        numberView.setText(((this.data.collectionId == 0l)? "" : "#")+this.data.name);
        titleView.setText(this.data.sense);
        // Needs at least one show with at least one image, or List.get(0) throws.
        image.setUri(Uri.parse(this.data.shows.get(0).images.get(0).picUrl));
    }
}
