package com.app.sportsocial.adapter.parent;

/**
 * Base of the adapters' row holders; BaseViewAdapter keeps one in each row view's tag.
 */
public class ViewHolder {
}
