/*
 * Prefills the add-site form to edit an existing site taken from the "site" extra. super.onRefresh
 * runs first so the controller and titles exist, then the venue id, location, district and form
 * rows are filled. Rows 0 to 4 take the name, district, address, tags and phone. The tag list
 * becomes two comma-joined strings in the same order, e.g. ids 3 and 8 named A and B give "A,B" on
 * screen and "3,8" in typeIds. initView only changes the screen title and the complete button's
 * text.
 */
package com.app.sportsocial.ui.site;

import android.os.Bundle;

import com.app.sportsocial.model.site.SiteBean;
import com.cloudrui.sportsocial.R;

public class SiteEditActivity extends SiteAddActivity {


  @Override
  protected void onRefresh() {
    super.onRefresh();
    Bundle bundle = getIntent().getExtras();
    SiteBean bean = (SiteBean) bundle.get("site");
    controller.setVenueId(bean.getId());
    if (bean.getLocation() != null) {
      latitude = bean.getLocation().getLatitude();
      longitude = bean.getLocation().getLongitude();
      address = bean.getAddress();
    }
    titles.get(0).setContent(bean.getVenueName());
    titles.get(2).setContent(bean.getAddress());
    titles.get(4).setContent(bean.getTel());

    district = bean.getDistrict();
    if (district != null) {
      titles.get(1).setContent(district.getPrettyFullName());
    }

    StringBuffer nameString = new StringBuffer();
    StringBuffer tagString = new StringBuffer();
    selectedTypes = bean.getTagList();
    for (int i = 0; i < selectedTypes.size(); i++) {
      nameString.append(selectedTypes.get(i).getTagName());
      tagString.append(selectedTypes.get(i).getId());
      if (i != selectedTypes.size() - 1) {
        nameString.append(",");
        tagString.append(",");
      }
    }
    titles.get(3).setContent(nameString.toString());
    typeIds = tagString.toString();
  }

  @Override
  protected void initView() {
    super.initView();
    titleBar.setText(R.string.site_edit_title);
    titleComplete.setText(R.string.modify);
  }



}
