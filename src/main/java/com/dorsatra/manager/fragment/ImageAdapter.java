/*
 * Binds DisplayConfig items to image rows as wide as the screen and loads each picture by its name
 * through ImageHelper. A row's height follows the item's stored aspect ratio when both stored
 * sizes are known; otherwise it wraps the loaded image.
 */
package com.dorsatra.manager.fragment;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseRecyclerAdapter;
import com.dorsatra.manager.adapter.ViewHolder;
import com.dorsatra.manager.model.DisplayConfig;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ImageHelper;

import java.util.ArrayList;

class ImageAdapter extends BaseRecyclerAdapter<DisplayConfig>{
    final ImageListFragment fragment;
    public ImageAdapter(ImageListFragment imageListFragment, Context context, int resId, ArrayList<DisplayConfig> items) {
        super(context, resId, items);
        this.fragment = imageListFragment;
    }

    @Override
    public void convert(final ViewHolder holder, DisplayConfig displayConfig) {
        ImageView img = holder.findViewById(R.id.image);
        // Every image is stretched to the screen width, whatever its stored width.
        int width = DisplayUtil.getInstance().getScreenWidth(context);
        img.getLayoutParams().width = width;
        if (displayConfig.getWidth() == 0 || displayConfig.getHeight() == 0){
            img.setAdjustViewBounds(true);
            img.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }else {
            // Scale maps the stored width to the screen width: a 540 by 960 config on a 1080-wide
            // screen gives scale 2.0 and height 1920.
            float scale = displayConfig.getWidth()==0?0:width / (displayConfig.getWidth() * 1f) ;
            float height = displayConfig.getHeight() * scale;

            img.getLayoutParams().width = width;
            // Scale is 0 only when the screen width reads 0, and then the height falls back to
            // wrap content.
            if (scale == 0){
                img.getLayoutParams().height  = LinearLayout.LayoutParams.WRAP_CONTENT;
            }else {
                img.getLayoutParams().height  = (int)height;
            }
        }
        img.setBackgroundColor(Color.WHITE);

        img.setOnClickListener(new ImageClickListener(this));
        ImageHelper.loadImage(img, displayConfig.getName());
    }

}
