/*
 * Tests visitor appointments end to end against the server. A QR code encoded here is fed to the
 * scanner view as a camera frame, the form it opens is filled and sent, and the stored visit is
 * read back from the visitor list. A refusal test checks that wrong codes and a form with no face
 * are rejected. A last test adds a visit straight through the API as a second account, then
 * cancels it from the host's visitor list.
 */
package com.talromex.office.office_messages;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Visitors: an appointment made by scanning an office's visitor QR, then cancelled by the person visited. */
public class VisitorTest extends OfficeCase {
    /** The office's visitor QR code as the camera sees it. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text into a 200 by 200 matrix and copies each cell as a black or white
        // pixel, giving a clean frame the ZBar decoder can read. BitMatrix.get takes x then y,
        // matching setPixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        return b;
    }

    /** Opens the visitor QR scanner from the home screen's add menu. */
    private Activity scanner() throws Exception {
        // Logs in the same fixed member number on each call, so any test that calls this also
        // signs that account in.
        return Office.addMenu(Office.main(server, "13900000202"), R.id.ll_visitor_make);
    }

    private static void show(Activity scanner, String code) throws Exception {
        ((ZBarView) scanner.findViewById(R.id.zbarview)).decodeQRCode(qr(code));
        Office.settle();
    }

    /** Scans the office's QR; returns the appointment form. */
    private Activity scan(String homeId) throws Exception {
        Activity scanner = scanner();
        // The scanner takes the visitor page URL carrying an office's home_id; the second test
        // shows other codes from the same base are refused.
        show(scanner, ConstantUrl.BASE_URL + "extend/visitor.html?home_id=" + homeId);
        return Office.next(scanner);
    }

    @Test
    public void appointmentThroughTheVisitorQrReachesTheOffice() throws Exception {
        // The office is created by one account and scanned by another, so the visit comes from
        // someone outside the office's creator.
        String office = Office.office(server, "13900000201", "总部");
        Activity form = scan(office);
        Office.pick(form, form.findViewById(R.id.rl_face));
        Office.pickTime(form, R.id.rl_time, 28, 30);
        Office.input(form, R.id.rl_name, "王访客");
        Office.input(form, R.id.rl_phone, "13800000000");
        Activity who = Office.open(form, R.id.rl_by_name);
        // Picks the first person listed; the username assertion below expects that to be the
        // office's creator.
        Office.tap(Office.item((RecyclerView) who.findViewById(R.id.recyclerview), 0));
        Office.back(form, who);
        Office.tap(form.findViewById(R.id.tv_comple));
        Office.settle();

        assertEquals("添加人脸成功", ShadowToast.getTextOfLatestToast());
        JsonObject visit = Office.list(ConstantUrl.GET_VISITOR_LIST_URL, "home_id", office).get(0).getAsJsonObject();
        assertEquals("王访客", visit.get("name").getAsString());
        assertEquals("user13900000201", visit.get("username").getAsString());
        // The stored visit must span exactly 3600 from start_time to end_time.
        assertEquals(3600, visit.get("end_time").getAsLong() - visit.get("start_time").getAsLong());
    }

    @Test
    public void theScannerRefusesOtherCodesAndTheFormRefusesWithoutAFace() throws Exception {
        String office = Office.office(server, "13900000203", "总部");
        Activity scanner = scanner();
        // A URL on the same base but not the visitor page: the scanner must start no screen and
        // show its error dialog instead.
        show(scanner, ConstantUrl.BASE_URL + "index/jump?app=xiaoju");
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertEquals("二维码错误", Office.text(Office.dialog(), R.id.tv_message));
        // The error dialog is closed before the valid code is shown to the same scanner.
        Office.tap(Office.dialog().findViewById(R.id.tv_yes));
        show(scanner, ConstantUrl.BASE_URL + "extend/visitor.html?home_id=" + office);
        Activity form = Office.next(scanner);
        // Submitting with no face picked is refused with the face toast, even though nothing else
        // on the form was filled either.
        Office.tap(form.findViewById(R.id.tv_comple));
        assertEquals("请选择人脸", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHostListsTheVisitAndCancelsIt() throws Exception {
        MainActivity main = Office.main(server, "13900000204");
        // The host's user id is read before switching accounts, while the app's user info still
        // belongs to the host.
        String host = MyApplication.getInstance().getUserInfo().getUser_id() + "";
        // The host's token is kept so it can be put back after acting as the visitor.
        String token = Okhttp.getTokenId();
        Session.register(server, "13900000205", "secret1");
        Office.signIn("13900000205");
        // Tomorrow's date, 86400000 ms (24 hours) ahead, keeps the 14:00 to 15:00 slot in the
        // future whatever time the test runs.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        Session.post(true, ConstantUrl.ADD_VISITOR_URL, "home_id", Office.homeId(), "time", day + " 14:00 - " + day + " 15:00",
                "name", "李访客", "mobile", "13900000205", "be_interviewed", host);
        // Restoring the host's token makes the screens below act as the host.
        Okhttp.setTokenId(token);

        Activity visits = Office.me(main, R.id.rl_visit_manage);
        Activity list = Office.open(visits, R.id.rl_visitor);
        View row = Office.item((RecyclerView) list.findViewById(R.id.recyclerview2), 0);
        assertEquals("李访客", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("待访问", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        Office.tap(row.findViewById(R.id.tv_no));
        Office.settle();
        // The cancel is checked on the server rather than on the row, so the tap must have reached
        // it.
        assertEquals(6, Office.list(ConstantUrl.GET_VISITOR_LIST_URL, "home_id", Office.homeId()).get(0).getAsJsonObject().get("status").getAsInt());
    }
}
