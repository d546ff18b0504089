/*
 * Posts a venue review from the circle comment form, retitled and with its rating bars shown. It
 * reads the venue from the launching intent. On send it uploads the text, three star ratings and
 * any chosen photos as one multipart request. submitFeed reads the stored site, so onRefresh must
 * have stored it before the send button is pressed.
 */
package com.app.sportsocial.ui.site;

import android.view.View;

import com.app.sportsocial.http.file.DefaultListener;
import com.app.sportsocial.http.file.HttpMultiFile;
import com.app.sportsocial.model.site.SiteBean;
import com.app.sportsocial.ui.circle.CircleCommentAddActivity;
import com.cloudrui.sportsocial.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SiteRateActivity extends CircleCommentAddActivity {

    private SiteBean site;

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The launching intent must carry extras, but the "site" entry may be absent, in which
        // case the review is sent without venueId.
        site = (SiteBean) getIntent().getExtras().get("site");
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setText(R.string.site_rate_title);
        titleComplete.setText(R.string.rate);
        rateLayout.setVisibility(View.VISIBLE);
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = contentEdit.getText().toString().trim();
                // The content is trimmed first, so input of only spaces counts as empty and only
                // shows a hint toast.
                if (content.equals("")) {
                    dataManager.showToast(R.string.circle_hint_content);
                } else {
                    ArrayList<String> selectImages = controller.getPhotoPaths();
                    submitFeed(content, selectImages);
                }
            }
        });
    }

    private void submitFeed(String content, ArrayList<String> imagePaths) {
        HttpMultiFile multiFile = new HttpMultiFile(getSelf(), dataManager);
        HashMap<String, Object> params = new HashMap<>();
        if (site != null) {
            params.put("venueId", site.getId());
        }
        params.put("content", content);
        // Casting truncates fractional ratings, e.g. 3.5 stars is sent as 3.
        params.put("ratingEnv", (int) ratingEnvironment.getRating());
        params.put("ratingSev", (int) ratingService.getRating());
        params.put("ratingComp", (int) ratingComplex.getRating());

        HashMap<String, ArrayList<File>> fileParams = new HashMap<>();
        ArrayList<File> files = new ArrayList<>();
        // The "file" part and resourceType IMAGE are added only when at least one photo path
        // exists; a text-only review sends an empty file map.
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                File f = new File(imagePaths.get(i));
                files.add(f);
            }
            fileParams.put("file", files);
            params.put("resourceType", "IMAGE");
        }
        multiFile.setShowLoading(true);
        multiFile.upload(params, fileParams, "api/sportVenue/comment/post", new DefaultListener() {

            @Override
            public void onSuccess(String json) {
                // Only on success does the screen show a toast and close itself.
                super.onSuccess(json);
                dataManager.showToast(R.string.apply_success);
                finishActivity();
            }
        });
    }
}
