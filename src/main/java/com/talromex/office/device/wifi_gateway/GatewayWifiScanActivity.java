/*
 * Runs AirKiss Wi-Fi provisioning for a gateway and shows a 60-second progress bar while it works.
 * It broadcasts the SSID and password as a sequence of UDP packet lengths and listens on a reply
 * port for the device's answer. initData starts three things at once: a one-second Timer that
 * drives the progress bar, a receiver on a new thread, and a sender on an io thread, with both
 * streams observed on the main thread. A reply, an error or the timeout each lead to stopScan,
 * which cancels the timer, unsubscribes both streams and closes both shared sockets. A reply
 * naming the expected gateway user opens GatewayInfo2Activity directly; any other user name asks
 * for confirmation first.
 */
package com.talromex.office.device.wifi_gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.wifi_gateway.utils.AirKissEncoder;
import com.talromex.office.device.wifi_lock.CircleProgressBar;
import com.talromex.office.event.GatawayBindingEvent;
import com.talromex.office.gateway.GatewayInfo2Activity;
import com.talromex.office.utils.DialogUtil;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.Logutil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 实现airkiss一键配置功能
 */
public class GatewayWifiScanActivity extends BaseActivity {

    /**
     * The view injector fills both views. The timer reaches them through post, so their updates
     * run on the main thread.
     */
    @InjectView(R.id.progressbar)
    CircleProgressBar progressbar;
    @InjectView(R.id.tv_status1)
    TextView tv_status1;

    /**
     * Kept so stopScan can unsubscribe; unsubscribing the send stream is what ends its packet
     * loop.
     */
    private Subscription sendSubscribe;
    private Subscription receiveSubscribe;
    /**
     * Elapsed seconds counted by the timer; reaching 60 means timeout.
     */
    private int progress = 0;
    private Timer timer;
    /**
     * Both sockets are fields rather than locals so stopScan can close them from the main thread
     * while the worker threads hold them. Closing a socket that is blocked in receive makes
     * receive throw.
     */
    private DatagramSocket sendSocket;
    private DatagramSocket udpServerSocket;
    private String password;
    private String ssid;
    private String bssid;
    private String home_id;
    private String home_name;
    private String uname;
    private String passwd;
    private Handler handler = new Handler();

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_gateway_scan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Extras are read under the same keys that startActivity writes; a missing extra comes
        // back as null.
        password = getIntent().getStringExtra("password");
        ssid = getIntent().getStringExtra("ssid");
        bssid = getIntent().getStringExtra("bssid");
        home_id = getIntent().getStringExtra("home_id");
        home_name = getIntent().getStringExtra("home_name");
        uname = getIntent().getStringExtra("uname");
        passwd = getIntent().getStringExtra("passwd");

        timer = new Timer();
        // The first tick fires after one second and then every second after that. Each tick hops
        // to the main thread through the progress bar.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progressbar.post(new Runnable() {
                    @Override
                    public void run() {
                        progress++;
                        // Converts seconds into a percent of the 60-second window: 15 ticks give
                        // 25 and 60 ticks give 100.
                        int progress1 = (int) ((progress / 60.0f) * 100);
                        progressbar.setProgress(progress1);
                        // Once stopScan has cleared the timer, ticks already queued skip this
                        // branch, so the timeout message is not shown after another outcome.
                        if (progress >= 60 && timer != null) {
                            timer.cancel();
                            timer = null;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_status1.setTextColor(GatewayWifiScanActivity.this.getResources().getColor(R.color.red));
                                    tv_status1.setText("配网超时,请检查网络后重新绑定!");
                                    stopScan();
                                }
                            });
                        }
                    }
                });
            }
        }, 1000, 1000);


        receiveSubscribe = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                byte[] msg = new byte[512];
                udpServerSocket = null;
                try {
                    // Listens on the reply port (9090) for the device's reply. The 60-second socket
                    // timeout matches the progress timeout; on expiry receive throws an
                    // IOException, which goes to onError.
                    udpServerSocket = new DatagramSocket(ConstantUrl.AIRKISS_REPLY_PORT);
                    udpServerSocket.setSoTimeout(1000*60);
                    DatagramPacket dp = new DatagramPacket(msg, msg.length);
                    String s=null;
                    // Loops past empty datagrams, so only a packet with at least one byte is
                    // passed on.
                    do {
                        Logutil.e("scan===接收udp包===status0==running......");
                        udpServerSocket.receive(dp);
                        Logutil.e("scan===接收udp包===status1==running......");
                        msg = dp.getData();
                        Logutil.e("scan===接收udp包===status2==running......");
                        s=new String(msg, 0, dp.getLength());
                        Logutil.e("scan===接收udp包===status==" + dp.getLength());
                    } while (TextUtils.isEmpty(s)  );
                    // Keeps only the text after the last colon, or the whole string when there is
                    // no colon (lastIndexOf gives -1, so the substring starts at 0). For example,
                    // "a:b:u\rp" becomes "u\rp".
                    s = s.substring(s.lastIndexOf(":") + 1, s.length());
                    subscriber.onNext(s);
                } catch (SocketException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }finally {
                    if (udpServerSocket != null) {
                        udpServerSocket.close();
                        udpServerSocket.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                Logutil.e("scan=================onStart====");
                tv_status1.setTextColor(GatewayWifiScanActivity.this.getResources().getColor(R.color.main_color));
                tv_status1.setText(GatewayWifiScanActivity.this.getResources().getString(R.string.wifi_config_running_desc));
            }

            @Override
            public void onCompleted() {
                Logutil.e("scan=================onCompleted====");
            }

            @Override
            public void onError(Throwable e) {
                Logutil.e("scan=================onError====" + e.getMessage());
                tv_status1.setTextColor(GatewayWifiScanActivity.this.getResources().getColor(R.color.red));
                tv_status1.setText(GatewayWifiScanActivity.this.getResources().getString(R.string.wifi_config_failure_desc));
                stopScan();
            }

            @Override
            public void onNext(String s) {
                // Stops the timer and the sender first, so the progress bar resets and
                // broadcasting ends whatever the reply holds.
                stopScan();
                // The reply must hold the user name and password separated by a carriage return.
                // "u\rp" gives u and p, while "u\r" gives only one part because split drops
                // trailing empty strings, so it counts as a failure.
                String[] parts = s.split("\r");
                if (parts.length < 2) {
                    tv_status1.setTextColor(GatewayWifiScanActivity.this.getResources().getColor(R.color.red));
                    tv_status1.setText(GatewayWifiScanActivity.this.getResources().getString(R.string.wifi_config_failure_desc));
                    return;
                }
                Logutil.e("scan==s.split[0]====" + parts[0]);
                // The password is masked in the log as three asterisks.
                Logutil.e("scan==s.split[1]====" + (parts[1].isEmpty() ? "" : "***"));
                final String reUname = parts[0];
                final String rePassword = parts[1];
                if (!TextUtils.isEmpty(reUname) && !TextUtils.isEmpty(rePassword)) {
                    // A matching user name means the configured gateway is the one the user set
                    // out to add.
                    if (reUname.equals(uname)) {
                        GatewayInfo2Activity.startActivity(GatewayWifiScanActivity.this, home_id, home_name, reUname, rePassword);//进入下一界面
                    }else {//表示配置成功的网关与用户需要添加的网关不是同一个,让用户选择是否进入接下来的流程
                        String format="配置成功的网关("+reUname+")与您需要配置网关("+uname+")不相同,您是否需要添加!";
                        // Only OK continues to the next screen; NO leaves the user here with the
                        // scan already stopped.
                        DialogUtil.showPublicDialogs(GatewayWifiScanActivity.this, format, new DialogUtil.DialogBack() {
                            @Override
                            public void clickOK() {
                                GatewayInfo2Activity.startActivity(GatewayWifiScanActivity.this, home_id, home_name, reUname, rePassword);//进入下一界面
                            }

                            @Override
                            public void clickNO() {

                            }
                        });
                    }
                } else {
                    tv_status1.setTextColor(GatewayWifiScanActivity.this.getResources().getColor(R.color.red));
                    tv_status1.setText(GatewayWifiScanActivity.this.getResources().getString(R.string.wifi_config_failure_desc));
                }
            }
        });

        sendSubscribe = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Zero-filled, since only each packet's length carries information. Every encoded
                // value must be at most 1500 (the buffer size), or the DatagramPacket constructor
                // throws.
                byte[] DUMMY_DATA = new byte[1500];
                // Prepare airkiss generator
                AirKissEncoder airKissEncoder = new AirKissEncoder(ssid, password);
                sendSocket = null;
                try {
                    sendSocket = new DatagramSocket();
                    sendSocket.setBroadcast(true);

                    // Let's loop the header data and magic code, in practical
                    // application, you can break the loop if config completed
                    // is confirmed
                    int[] encoded_data = airKissEncoder.getEncodedData();
                    // The encoded sequence is repeated until the scan is stopped; the receiver
                    // keeps listening meanwhile.
                    while (!subscriber.isUnsubscribed()) {
                    // One pass sends the whole encoded sequence, one packet per value, so each
                    // packet's length is the value itself.
                    for (int i = 0; i < encoded_data.length; i++) {
                        DatagramPacket pkg = null;
                        // Sent to the Wi-Fi setup address, port 10000 (a broadcast address needs setBroadcast(true) above).
                        pkg = new DatagramPacket(DUMMY_DATA, encoded_data[i], InetAddress.getByName(ConstantUrl.WIFI_SETUP_HOST), ConstantUrl.AIRKISS_PORT);
                        sendSocket.send(pkg);
                        // Leaves a 4 ms gap between packets to pace the sequence.
                        Thread.sleep(4);
                    }
                    }
                    // Reached only after the loop sees the unsubscribe from stopScan; the
                    // observer's onCompleted does nothing.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Catches failures while sending as well as an InterruptedException from
                    // sleep; either one ends broadcasting and shows the failure message.
                    subscriber.onError(e);
                    e.printStackTrace();
                } finally {
                    sendSocket.close();
                    sendSocket.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logutil.e("scan=========onError发送====" + e.getMessage());
                tv_status1.setTextColor(GatewayWifiScanActivity.this.getResources().getColor(R.color.red));
                tv_status1.setText(GatewayWifiScanActivity.this.getResources().getString(R.string.wifi_config_failure_desc));
                stopScan();
            }

            @Override
            public void onNext(String string) {
                Logutil.e("scan=========onNext====" + string);
            }
        });
    }

    /**
     * Bound to the finish view by the injector's debounced click listener.
     */
    @OnClick(R.id.finish)
    public void finishs() {
        finish();
    }

    @Subscribe
    public void onEventMainThread(GatawayBindingEvent gatawayBindingEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer, both streams and both sockets before the activity goes away.
        stopScan();
        if (handler != null) {
            // Drops any pending timeout runnable so it cannot run after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Can be reached several times, from timeout, reply, error and destroy. Each step checks for
     * null or an already unsubscribed stream, and closing an already closed DatagramSocket has no
     * effect.
     */
    private void stopScan() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Resetting to 0 shows an empty bar whether the scan ended in success, failure or timeout.
        progressbar.setProgress(0);
        if (sendSubscribe != null && !sendSubscribe.isUnsubscribed()) {
            sendSubscribe.unsubscribe();
        }
        if (receiveSubscribe != null && !receiveSubscribe.isUnsubscribed()) {
            receiveSubscribe.unsubscribe();
        }
        if (sendSocket != null) {
            sendSocket.close();
            sendSocket.disconnect();
        }
        if (udpServerSocket != null) {
            udpServerSocket.close();
            udpServerSocket.disconnect();
        }
    }

    /**
     * Launches the scan screen; the extra keys set here must match the ones read in initData.
     */
    public static void startActivity(Context context, String home_id, String home_name, String ssid, String bssid, String password, String uname, String passwd) {
        context.startActivity(new Intent(context, GatewayWifiScanActivity.class).putExtra("home_name", home_name).putExtra("password", password).putExtra("bssid", bssid)
                .putExtra("uname", uname).putExtra("passwd", passwd).putExtra("ssid", ssid).putExtra("home_id", home_id));
    }
}
