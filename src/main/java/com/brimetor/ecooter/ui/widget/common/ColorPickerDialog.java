package com.brimetor.ecooter.ui.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Bottom sheet listing choices (colour names, feedback types). A tap is handed to the caller's
 * OnItemClickListener with the position in the list, and the caller closes the dialog. The list
 * is read again each time the dialog shows, so a caller may refill it in place.
 */
public class ColorPickerDialog extends Dialog {
    public List<?> items;
    public AdapterView.OnItemClickListener listener;
    public ListView listView;
    public ArrayAdapter<Object> adapter;

    public ColorPickerDialog(Context context, List<?> items, AdapterView.OnItemClickListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    /** Text shown for one choice. */
    public String getLabel(Object item) {
        return String.valueOf(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_single_choice) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((android.widget.TextView) view).setText(getLabel(getItem(position)));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        adapter.clear();
        if (items != null) {
            adapter.addAll(items);
        }
        int checked = getCheckedPosition();
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        } else {
            listView.clearChoices();
        }
    }

    /** Position to show as chosen, or -1. */
    public int getCheckedPosition() {
        return -1;
    }
}
