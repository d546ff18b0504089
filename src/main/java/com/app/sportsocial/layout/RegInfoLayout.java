/*
 * Inflates a registration row (a title, a delete link, and card, mobile and name fields) into this
 * LinearLayout and exposes setters, getters and error markers for those fields. The host assigns a
 * RegInfoListener with setListener and calls setListeners to wire the clicks. A delete click reads
 * this view's tag as the row position and passes it to onDelete. showError and clearErrors draw or
 * remove an icon at the right of a field through DataManager.
 */
package com.app.sportsocial.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sportsocial.common.DataManager;
import com.cloudrui.sportsocial.R;

public class RegInfoLayout extends LinearLayout {

    private TextView titleView, deleteView;
    private EditText cardEdit, mobileEdit, nameEdit;
    private Context context;
    RegInfoListener listener;

    /**
     * Replaces the field that getName and setEtName(String) work on; the given view is not added
     * to this layout.
     */
    public void setEtName(EditText nameEdit) {
        this.nameEdit = nameEdit;
    }

    /**
     * Replaces the field that getMobile and setEtMobile(String) work on, without adding the given
     * view to this layout.
     */
    public void setEtMobile(EditText mobileEdit) {
        this.mobileEdit = mobileEdit;
    }

    public RegInfoLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RegInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        // Inflating with a null parent drops the root's layout_ attributes, so addView below gives
        // the row this LinearLayout's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_match_team_reg, null);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        deleteView = (TextView) view.findViewById(R.id.tvDelete);
        cardEdit = (EditText) view.findViewById(R.id.etCard);
        mobileEdit = (EditText) view.findViewById(R.id.etMobile);
        nameEdit = (EditText) view.findViewById(R.id.etName);
        addView(view);
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setEtName(String name) {
        nameEdit.setText(name);
    }

    public void setEtMobile(String mobile) {
        mobileEdit.setText(mobile);
    }

    public void setDeleteVisible(boolean isVisible) {
        if (isVisible == false)
            deleteView.setVisibility(View.GONE);
        else
            deleteView.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is read only when a click happens, so setListener may come before or after this
     * call but must come before the first click.
     */
    public void setListeners() {
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must already hold an Integer position; unboxing a missing tag throws a
                // NullPointerException.
                int position = (Integer) getTag();
                listener.onDelete(position);
            }
        });

        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick();
            }
        });
    }

    /**
     * errorType 0 marks the card field, 1 the mobile field and 2 the name field; any other value
     * changes nothing.
     */
    public void showError(DataManager dataManager, int errorType) {
        switch (errorType) {
            case 0:
                dataManager.setRightDrawable(cardEdit, R.mipmap.error_icon);
                break;
            case 1:
                dataManager.setRightDrawable(mobileEdit, R.mipmap.error_icon);
                break;
            case 2:
                dataManager.setRightDrawable(nameEdit, R.mipmap.error_icon);
                break;
        }
    }

    /**
     * Passes 0 in place of the error icon for all three fields, whichever of them showError
     * marked.
     */
    public void clearErrors(DataManager dataManager) {
        dataManager.setRightDrawable(cardEdit, 0);
        dataManager.setRightDrawable(mobileEdit, 0);
        dataManager.setRightDrawable(nameEdit, 0);
    }

    public String getCard() {
        return cardEdit.getText().toString();
    }

    public String getMobile() {
        return mobileEdit.getText().toString();
    }

    public String getName() {
        return nameEdit.getText().toString();
    }

    public void setListener(RegInfoListener listener) {
        this.listener = listener;
    }

    /**
     * onDelete receives the Integer tag of the clicked row; onTitleClick carries no data.
     */
    public interface RegInfoListener {
        void onDelete(int position);
        void onTitleClick();
    }
}
