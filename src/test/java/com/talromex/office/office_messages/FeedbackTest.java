/*
 * Tests the Me page's feedback and about screens. Feedback with a picked photo must show the
 * thanks toast, close the screen, and arrive at the stub server with its text and an uploaded
 * picture path. Text under ten characters is refused before any request is made. The about
 * screen's phone number, once confirmed in a dialog, starts a tel: intent.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.office.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About (the company's phone) and feedback with a photo, from the Me page. */
public class FeedbackTest extends OfficeCase {
    @Test
    public void feedbackWithAPhotoReachesTheServer() throws Exception {
        Activity feedback = Office.me(Office.main(server, "13900000901"), R.id.rl_feeback);
        GridView pics = (GridView) feedback.findViewById(R.id.gv_pic);
        // Position 0 of the grid's adapter is the cell that opens the image selector. Office.pick
        // grants the permissions and answers the selector with one picture path.
        Office.pick(feedback, pics.getAdapter().getView(0, null, pics));
        // After a single pick the adapter reports two cells, so the grid holds a cell besides the
        // picture.
        assertEquals(2, pics.getAdapter().getCount());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("会议室预约的时间希望能按刻钟选择");
        Office.tap(feedback.findViewById(R.id.bt_commit));
        // Lets the upload and the feedback post finish.
        Office.settle();

        assertEquals(feedback.getString(R.string.thanks_you_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // server.feedback() holds the raw bodies that were received, and the first one is parsed
        // as JSON.
        JsonObject sent = JsonParser.parseString(server.feedback().get(0)).getAsJsonObject();
        assertEquals("会议室预约的时间希望能按刻钟选择", sent.get("content").getAsString());
        // The picture path must point into uploads, so the photo was uploaded before the feedback
        // was sent.
        assertTrue(sent.get("pic").getAsString().contains("/uploads/"));
    }

    @Test
    public void feedbackUnderTenCharactersIsRefused() throws Exception {
        Activity feedback = Office.me(Office.main(server, "13900000902"), R.id.rl_feeback);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("很好");
        Office.tap(feedback.findViewById(R.id.bt_commit));
        assertEquals(feedback.getString(R.string.feedback_content_unable_unber_ten_str), ShadowToast.getTextOfLatestToast());
        // Nothing reached the server, so the check runs before any request.
        assertEquals(0, server.feedback().size());
    }

    @Test
    public void aboutShowsTheCompanysPhoneAndCallsIt() throws Exception {
        Activity about = Office.me(Office.main(server, "13900000903"), R.id.rl_about);
        // The label may carry a prefix, so only its ending is matched.
        assertTrue(Office.text(about, R.id.tv_mobile).endsWith("400-000-0000"));
        Office.tap(about.findViewById(R.id.tv_mobile));
        // The call only starts after the confirm button of the dialog is pressed.
        Office.tap(Office.dialog().findViewById(R.id.dialog_yes_bt));
        assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getData().toString());
    }
}
