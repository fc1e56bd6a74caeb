/*
 * Runs the app's HTTP classes against a local backend reached through the JVM proxy setting.
 * `setUp` routes traffic through that proxy, clears the backend and logs in to obtain a user id,
 * which it saves in the `user_info` preferences. Each test makes an upload, waits on a listener
 * through a polled `AtomicReference`, and checks that the matching list call returns what was
 * sent. The last test points the proxy at a closed port to see each client return null.
 */
package com.belvotor.aicare.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvotor.aicare.Screens;
import com.belvotor.aicare.data.DataUpload;
import com.belvotor.aicare.data.RecordData;
import com.belvotor.aicare.entity.ReportBackGsonBean;
import com.belvotor.aicare.entity.UserBasicInfo;
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendStandIn;

/**
 * The network layer against the backend stand-in on loopback (reached through the JVM proxy
 * setting, so the code's fixed address is never called).
 */
@RunWith(RobolectricTestRunner.class)
public class NetTest {

    /**
     * Application context handed to the classes that read preferences and report through
     * listeners.
     */
    private Context context;
    /**
     * Backend user id from the login reply, sent with every upload and list call.
     */
    private String userId;

    @Before
    public void setUp() {
        // Routes HTTP through the local backend, so requests to the fixed service address land on
        // loopback.
        BackendStandIn.startAsProxy();
        // Clears backend data, so each test's list calls see only that test's uploads.
        BackendStandIn.reset();
        context = RuntimeEnvironment.getApplication();
        // log in as InitTemplateData does: the first "data" is renamed before parsing
        String reply = new OkhttpUpLoad().downloadLogin("13800000000", "1", "sign");
        // Reply is parsed with `UserBasicInfo` after the same rename the login code applies.
        UserBasicInfo info = new Gson().fromJson(reply.replaceFirst("data", "datas"), UserBasicInfo.class);
        userId = info.getDatas().getData().getUserMsg().get(0).getId();
        // Stored under the same `user_info` key that the activity tests read, so the app's own
        // calls pick up this user.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("user_id", userId).commit();
    }

    @Test
    public void walkReportUploadComesBackOnSelectList() throws Exception {
        // Keys and values are parallel lists; position i in one pairs with position i in the
        // other.
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        keys.add("userId");
        values.add(userId);
        keys.add("score");
        values.add("64.43");
        keys.add("stepNumber");
        // Step count is sent as an Integer and comes back as the string "6815".
        values.add(6815);
        keys.add("date");
        values.add("19/5/1");
        String reply = new DataUpload().reportUpload(keys, values);
        // Report id from the upload reply, which the listed record must carry.
        String reportId = new Gson().fromJson(reply, ReportBackGsonBean.class).getData().getReportId();

        // Listener runs on another thread, so its result is handed over through an
        // `AtomicReference`.
        final AtomicReference<List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean>> got = new AtomicReference<>();
        RecordData recordData = new RecordData(context);
        recordData.walkRecord("1", "1");
        recordData.setOnRecordDataListener(got::set);
        // Polls for up to 10 s for the listener's reply.
        assertTrue("no reply", Screens.waitFor(() -> got.get() != null, 10000));

        // One record only, since the backend was reset before this test.
        assertEquals(1, got.get().size());
        WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean record = got.get().get(0);
        assertEquals(reportId, record.getId());
        assertEquals("64.43", record.getScore());
        assertEquals("6815", record.getStepnumber());
        assertEquals("19/5/1", record.getDate());
    }

    @Test
    public void dailyUploadIsListedByDate() throws Exception {
        // Listener gives date and upload time as ints, stored together as one two-element array.
        final AtomicReference<int[]> updated = new AtomicReference<>();
        UpdateDailyData update = new UpdateDailyData(context);
        update.setOnUpdateSuccessListener((date, uptime) -> updated.set(new int[]{date, uptime}));
        // Date goes in as the string "20190501" and comes back through the listener as the int
        // 20190501.
        update.updateDailyData("20190501", 1, 2, 3, 4, 5, 6, 7, 8, "[]");
        assertTrue("no reply", Screens.waitFor(() -> updated.get() != null, 10000));
        assertEquals(20190501, updated.get()[0]);

        final AtomicReference<List<String>> dates = new AtomicReference<>();
        DownLoadDailyList list = new DownLoadDailyList(context);
        // Collects each listed entry's date string in order.
        list.setOnUpdateSuccessListener(beans -> {
            List<String> d = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                d.add(beans.get(i).getDatatime());
            }
            dates.set(d);
        });
        list.downloadDailyTimeList();
        assertTrue("no reply", Screens.waitFor(() -> dates.get() != null, 10000));
        // List `toString` makes a one-date list read "[20190501]".
        assertEquals("[20190501]", dates.get().toString());
        // After the list call, `user_info` holds a positive `reg_time`.
        assertTrue(context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getLong("reg_time", 0) > 0);
    }

    /** With the server out of reach the report upload gives null, which the report screen saves for later. */
    @Test
    public void uploadWithServerDownGivesNull() throws Exception {
        int closed;
        // Binding port 0 gets a free port, and closing it at once leaves nothing listening there,
        // so connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Saved so the `finally` block can restore the proxy for later tests.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> values = new ArrayList<>();
            keys.add("userId");
            values.add(userId);
            // Each of the three clients turns the refused connection into a null return rather
            // than an exception.
            assertNull(new DataUpload().reportUpload(keys, values));
            assertNull(new OkhttpUpLoad().downloadData("userId", userId,
                    "http://203.0.113.10/android/?service=Standardvalue.Selectsv"));
            assertNull(new OkhttpDataDownload().DnowloadWeek(new ArrayList<>(), new ArrayList<>(),
                    "http://203.0.113.10/android/?service=BgImg.SelectImg"));
        } finally {
            // Restoring happens even when an assertion fails, so other tests still reach the
            // backend.
            System.setProperty("http.proxyPort", port);
        }
    }
}
