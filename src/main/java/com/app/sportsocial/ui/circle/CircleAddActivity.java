/*
 * Lets the user compose a post from text and either a strip of photos or a video tile, pick
 * friends for two lists, and upload it all as one multipart request. onCreate inflates the layout,
 * binds the views, and builds the title bar. It then calls onRefresh, which reads the extras and
 * creates the controller, and then initView, which sets up widgets and listeners and needs both.
 * The controller keeps the photo paths and the two friend lists; click listeners, submitFeed and
 * handleActivityResult all read or change them. Subclasses override onRefresh, initView and
 * onSubmitSuccess, and set feedType and targetId to choose the endpoint.
 */
package com.app.sportsocial.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.sportsocial.base.BaseActivity;
import com.app.sportsocial.common.Const;
import com.app.sportsocial.http.file.DefaultListener;
import com.app.sportsocial.http.file.HttpMultiFile;
import com.app.sportsocial.chat.ImageGridActivity;
import com.app.sportsocial.ui.circle.controller.CircleAddController;
import com.app.sportsocial.ui.invite.InviteFriendActivity;
import com.app.sportsocial.util.AppUtil;
import com.cloudrui.sportsocial.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CircleAddActivity extends BaseActivity implements Const
{
    public EditText contentEdit;
    protected LinearLayout imgLayout;
    protected TextView toggleEdit;
    protected ImageView videoView;
    protected TextView screenTitle;
    protected TextView screenPerson;
    protected TextView remindTitle;
    protected TextView remindPerson;
    protected LinearLayout touchLayout;
    protected HorizontalScrollView imgScrollView;
    protected RatingBar ratingEnvironment;
    protected RatingBar ratingService;
    protected RatingBar ratingComplex;
    protected RelativeLayout rateLayout; //评分

    /**
     * Left at 0 here, so submitFeed uses the plain feed endpoint; 1 sends a reply to targetId, and
     * 2 attaches targetId as activityId.
     */
    protected int feedType;
    /**
     * When null, no target parameter is added, whatever feedType is.
     */
    protected String targetId;

    public CircleAddController controller;

    private Bundle extras;

    /**
     * Read from the "photoType" extra, defaulting to 1. A value of 1 shows the photo strip with an
     * add button, and 2 shows the video tile; any other value leaves both widgets as the layout
     * declares them.
     */
    private int photoType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_add);

        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.inject(this);

        this.initTitleBar();
        this.onRefresh();
        this.initView();
    }

    protected void onRefresh()
    {
        extras = getIntent().getExtras();
        photoType = extras.getInt("photoType", 1);

        // A new controller is made on each call, so earlier photo and friend selections are not
        // carried over.
        controller = new CircleAddController(getSelf(), dataManager);
    }

    protected void initView()
    {
        titleBar.setText(R.string.circle_dynamic_add_title);
        titleComplete.setText(R.string.apply);

        if (photoType == 1)
        {
            // The controller gets the strip before its add button is placed in it, so the photos
            // it adds later go into the same container.
            controller.setPhotoContainer(imgLayout);
            imgLayout.addView(controller.createAddButton());

            imgScrollView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }
        else if (photoType == 2)
        {
            imgScrollView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }

        // The tag holds the editor's expanded state; the toggle listener casts it to boolean, so
        // it must be set before any click.
        contentEdit.setTag(false);

        titleBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtil.closeActivity(getSelf());
            }
        });

        touchLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                AppUtil.hideKeyboard(getSelf());
                // Returning false leaves the touch unconsumed, so children still get it after the
                // keyboard is hidden.
                return false;
            }
        });

        //切换评论长短
        toggleEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Flips between the two dimension heights. The first tap sees false, sets the long
                // height and tag true, and changes the label to offer the short form; the next tap
                // reverses all three.
                if (!(boolean) contentEdit.getTag())
                {
                    contentEdit.setMinHeight(getResources().getDimensionPixelSize(R.dimen.circle_long_height));
                    contentEdit.setTag(true);
                    toggleEdit.setText(R.string.circle_toggle_short_et);
                }
                else
                {
                    contentEdit.setMinHeight(getResources().getDimensionPixelSize(R.dimen.circle_short_height));
                    contentEdit.setTag(false);
                    toggleEdit.setText(R.string.circle_toggle_long_et);
                }
            }
        });

        //图库列表
        videoView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openActivity(ImageGridActivity.class, false);
            }
        });

        //提交
        titleComplete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Trimming makes whitespace-only text count as empty, so a post needs real text or
                // at least one photo.
                String text = contentEdit.getText().toString().trim();

                if (text.equals("") && controller.getPhotoPaths().size() == 0)
                {
                    dataManager.showToast(R.string.circle_hint_content_or_img);
                    return;
                }

                submitFeed(text, controller.getPhotoPaths());
            }
        });

        //提到谁看
        screenTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                // Code 40 comes back as the result code that handleActivityResult routes to the
                // mention summary. The current mentions go in as friends and the tagged list as
                // ignores; the remind picker below swaps the two lists and uses 41.
                bundle.putInt("invite", 40);
                bundle.putSerializable("friends", controller.getMentionedFriends());
                bundle.putSerializable("ignores", controller.getTaggedFriends());
                openActivity(InviteFriendActivity.class, bundle, true);
            }
        });

        //提醒谁看
        remindTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("invite", 41);
                bundle.putSerializable("friends", controller.getTaggedFriends());
                bundle.putSerializable("ignores", controller.getMentionedFriends());
                openActivity(InviteFriendActivity.class, bundle, true);
            }
        });
    }

    /**
     * Builds the form fields and the file map, then uploads them. Each friend list is joined into
     * a comma-separated id string, the files go under the key "file", and feedType with targetId
     * picks the URL.
     */
    private void submitFeed(String text, ArrayList<String> filePaths)
    {
        HttpMultiFile multiFile = new HttpMultiFile(getSelf(), dataManager);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("content", text);

        StringBuffer userIdsBuffer = new StringBuffer();

        if (controller.getMentionedFriends().size() > 0)
        {
            for (int i = 0; i < controller.getMentionedFriends().size(); i++)
            {
                userIdsBuffer.append(controller.getMentionedFriends().get(i).getId());
                userIdsBuffer.append(",");
            }
            // The trailing comma is cut off: ids 5 and 9 build "5,9," and send "5,9". This runs
            // only when the list is non-empty, so the substring never gets a negative end.
            params.put("blockUserIDs", userIdsBuffer.substring(0, userIdsBuffer.length() - 1));
        }

        // The buffer is reused for the second list, so it is emptied first; otherwise the tagged
        // ids would follow the mentioned ones.
        userIdsBuffer.delete(0, userIdsBuffer.length());

        if (controller.getTaggedFriends().size() > 0)
        {
            for (int i = 0; i < controller.getTaggedFriends().size(); i++)
            {
                userIdsBuffer.append(controller.getTaggedFriends().get(i).getId());
                userIdsBuffer.append(",");
            }
            params.put("alertUserIDs", userIdsBuffer.substring(0, userIdsBuffer.length() - 1));
        }

        HashMap<String, ArrayList<File>> fileMap = new HashMap<String, ArrayList<File>>();
        ArrayList<File> fileArray = new ArrayList<File>();

        // With no paths, the file map stays empty and no resourceType is sent, so a text-only post
        // uploads no files.
        if (filePaths != null && filePaths.size() > 0)
        {
            for (int i = 0; i < filePaths.size(); i++)
            {
                File file = new File(filePaths.get(i));
                fileArray.add(file);
            }

            fileMap.put("file", fileArray);
            params.put("resourceType", "IMAGE");
        }

        String url = "api/sportsFeed/addSportsFeed";

        // Both the reply and activity cases need a non-null targetId; otherwise the default URL is
        // kept and no target id is added.
        if (feedType == 1 && targetId != null)
        {
            url = "api/reply/addSportsFeedReply";
            params.put("sportsFeedId", targetId);
        }

        if (feedType == 2 && targetId != null)
        {
            url = "api/sportsFeed/addSportsFeed";
            params.put("activityId", targetId);
        }

        multiFile.setShowLoading(true);
        multiFile.upload(params, fileMap, url, new DefaultListener()
        {
            @Override
            public void onSuccess(String t)
            {
                // Keeps DefaultListener's own success handling before showing the toast.
                super.onSuccess(t);

                dataManager.showToast(R.string.apply_success);
                onSubmitSuccess(t);
            }
        });
    }

    /**
     * Runs only after a successful upload; here it just closes the screen, and subclasses override
     * it to return results.
     */
    protected void onSubmitSuccess(String t)
    {
        finishActivity();
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.handleActivityResult(requestCode, resultCode, data);

        // Only the first branch needs RESULT_OK; results 40 and 41 from the friend picker are
        // matched by result code alone, whatever the request code. Selected photos are handled
        // only in photo mode.
        if (resultCode == RESULT_OK && requestCode == 1 && controller != null)
        {
            if (photoType == 1)
            {
                controller.handleSelectedPhotos(data);
            }
        }

        else if (resultCode == RESULT_OK && requestCode == 2 && controller != null)
        {
            // a returned video needs no handling here
        }
        else if (resultCode == 40)
        {
            setTextAndIcon(controller.buildMentionText(data), screenPerson, screenTitle);
        }
        else if (resultCode == 41)
        {
            setTextAndIcon(controller.buildTagText(data), remindPerson, remindTitle);
        }
    }

    /**
     * An empty summary hides the line and shows a right arrow on its title; any other text shows
     * the line with a down arrow. The text is set in both cases.
     */
    private void setTextAndIcon(String text, TextView textView, TextView titleView)
    {
        if (text.equals(""))
        {
            textView.setVisibility(View.GONE);
            dataManager.setRightDrawable(titleView, R.mipmap.right_arrow_icon);
        }
        else
        {
            textView.setVisibility(View.VISIBLE);
            dataManager.setRightDrawable(titleView, R.mipmap.down_arrow);
        }

        textView.setText(text);
    }
}
