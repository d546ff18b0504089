package com.app.sportsocial.ui.home.controller;

import com.app.sportsocial.model.home.InBoxBean;

public interface TabController$TabListener{
	/**
	 * Called with the parsed inbox each time loadInbox receives a message.
	 */
	public void onInboxLoaded(final InBoxBean inbox);
}
