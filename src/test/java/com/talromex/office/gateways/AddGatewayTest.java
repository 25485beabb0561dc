/*
 * Adds wired gateways through the catalogue and then reads the home's gateway list with
 * GET_GTEWAY_URL. A gateway is reached either by an account and password typed on the input screen
 * or by a QR image handed straight to the scan screen's ZBarView, which needs the camera
 * permission first. The refused cases check the toast or message, and that no gateway ends up
 * bound.
 */
package com.talromex.office.gateways;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talromex.office.MyApplication;
import com.talromex.office.Session;
import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.zxing.QRCodeEncoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A wired gateway added from the catalogue by its account and password, put in a room. */
public class AddGatewayTest extends AppTest {
    @Test
    public void wiredGatewayByAccountAndPasswordLandsInItsRoom() throws Exception {
        Activity main = Gateways.member(server, "13900000302");
        Gateways.addGateway(main, "7002", "pw", "卧室");
        JsonArray gateways = Session.post(true, ConstantUrl.GET_GTEWAY_URL, "home_id", MyApplication.getInstance().getCurrentHomeId())
                .getAsJsonArray("data");
        // Exactly one gateway, with account 7002, room name 卧室 and status 1.
        assertEquals(1, gateways.size());
        assertEquals("7002", gateways.get(0).getAsJsonObject().get("account").getAsString());
        assertEquals("卧室", gateways.get(0).getAsJsonObject().get("tag_name").getAsString());
        assertEquals(1, gateways.get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void gatewayQrCodeInFrontOfTheCameraOpensItsInfo() throws Exception {
        Activity main = Gateways.member(server, "13900000318");
        // Camera permission is granted on the application before the scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity catalogue = Gateways.catalogue(main);
        Activity scan = Gateways.tap(Gateways.tap(catalogue, R.id.ll_gateway), R.id.tv_gateway_wired);
        ZBarView camera = scan.findViewById(R.id.zbarview);
        // A 400-pixel QR image goes straight to the decoder, so no camera frame is needed; this
        // first content must be refused with the not-a-gateway-code toast.
        camera.decodeQRCode(QRCodeEncoder.syncEncodeQRCode("GT7018pass", 400, Color.BLACK, Color.WHITE, null));
        assertEquals(scan.getString(R.string.qcode_info_error_please_gateway_qcode), ShadowToast.getTextOfLatestToast());
        // The longer content is accepted and leads on to the info screen.
        camera.decodeQRCode(QRCodeEncoder.syncEncodeQRCode("GT7018passpw", 400, Color.BLACK, Color.WHITE, null));
        Activity info = Gateways.next(scan);
        // The info screen fills in its username later, so the test waits until it reads 7018.
        Gateways.until(() -> "7018".contentEquals(((TextView) info.findViewById(R.id.tv_gateway_username)).getText()));
    }

    @Test
    public void gatewayQrCodeWithThePasswordBeforeTheAccountIsRefused() throws Exception {
        // Content with the account part at the end is refused with the same toast.
        Activity scan = Gateways.scan(Gateways.member(server, "13900000325"), R.id.tv_gateway_wired, "passpwGT7025");
        assertEquals(scan.getString(R.string.qcode_info_error_please_gateway_qcode), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrWrongCredentialsBindNothing() throws Exception {
        Activity main = Gateways.member(server, "13900000319");
        Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "getgatewayinfo", "bindid", "7019", "bindstr", "pw");
        // Catalogue, gateway entry, wired, then the right-side entry leads to the typed-input
        // screen.
        Activity input = Gateways.tap(Gateways.tap(Gateways.tap(Gateways.catalogue(main), R.id.ll_gateway), R.id.tv_gateway_wired), R.id.ll_right_light);
        // The account is checked before the password.
        Gateways.refused(input, R.id.next, "网关账号不能为空");
        Gateways.type(input, R.id.et_account, "7019");
        Gateways.refused(input, R.id.next, "网关密码不能为空");
        Gateways.type(input, R.id.et_passwd, "wrong");
        Activity info = Gateways.tap(input, R.id.next);
        // A wrong password still reaches the info screen, which then shows its error view.
        Gateways.until(() -> info.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        // Binding from that screen is refused with the offline-gateway message.
        Gateways.refused(info, R.id.tv_binding, info.getString(R.string.gateway_offline_unable_banding_gateay));
        // The home's gateway list stays empty after the refused bind.
        assertEquals(0, Session.post(true, ConstantUrl.GET_GTEWAY_URL, "home_id", MyApplication.getInstance().getCurrentHomeId())
                .getAsJsonArray("data").size());
    }
}
