// Stand-in for lzy ImagePicker's ImagePreviewDelActivity (not served by Maven Central): shows the
// images of "extra_image_items" from "selected_image_position", deletes the shown one on request and
// returns the remaining list with result 1005 when left.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private int current;
    private ImageView image;
    private TextView count;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        if (items == null) items = new ArrayList<>();
        current = getIntent().getIntExtra("selected_image_position", 0);
        count = new TextView(this);
        image = new ImageView(this);
        // A tap steps to the next image in this stub, wrapping round, whereas lzy's preview pages
        // by swiping.
        image.setOnClickListener(v -> { if (!items.isEmpty()) { current = (current + 1) % items.size(); show(); } });
        ImageButton delete = new ImageButton(this);
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        // This stub removes the shown image at once, while lzy's preview first asks for
        // confirmation in a dialog.
        delete.setOnClickListener(v -> {
            if (current < items.size()) items.remove(current);
            if (items.isEmpty()) finish(); else { current = Math.min(current, items.size() - 1); show(); }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(count);
        root.addView(delete);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        show();
    }

    private void show() {
        if (current >= items.size()) return;
        count.setText((current + 1) + "/" + items.size());
        if (ImagePicker.getInstance().getImageLoader() != null)
            ImagePicker.getInstance().getImageLoader().displayImagePreview(this, items.get(current).path, image, 0, 0);
    }

    @Override
    public void finish() {
        setResult(1005, new Intent().putExtra("extra_image_items", items));
        super.finish();
    }
}
