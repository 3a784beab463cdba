/*
 * Opens the messages screen from the drawer and checks the titles of the rider's messages in list
 * order. It then taps the second row and checks the detail screen that row starts. Each test
 * starts from a fresh backend and closes every screen afterwards.
 */
package com.melvorix.onebuy.rider;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.melvorix.onebuy.rider.home.MsgDetailActivity;
import com.melvorix.onebuy.rider.response.MsgResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.melvorix.onebuy.rider.DrawerTest.items;
import static com.melvorix.onebuy.rider.DrawerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Messages: the rider's list, and a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    @Before
    public void setUp() {
        Screens.freshBackend();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void listsTheRidersMessagesAndARowOpensItsDetail() {
        Activity msg = DrawerTest.open(R.id.iv_msg);
        RecyclerView list = msg.findViewById(R.id.recyclerview);
        // Waits for both the data and the first bound row, since a row's view holder is clicked
        // below.
        Screens.waitFor(() -> items(list) != null && list.findViewHolderForAdapterPosition(0) != null);
        List<MsgResponseData> shown = items(list);
        assertEquals(Arrays.asList("Rain bonus", "Weekly summary", "Account verified"),
                shown.stream().map(m -> m.title).collect(Collectors.toList()));

        // The second row opens MsgDetailActivity, which shows that same message; its time is
        // compared with the listed item's gmtCreate rather than with a fixed string.
        Screens.click(list.findViewHolderForAdapterPosition(1).itemView);
        Activity detail = Screens.next(msg);
        assertTrue(detail instanceof MsgDetailActivity);
        assertEquals(shown.get(1).gmtCreate, text(detail, R.id.tv_time));
        assertEquals("Weekly summary", text(detail, R.id.tv_title));
        assertEquals("You delivered 42 orders last week with no complaints.", text(detail, R.id.tv_content));
    }
}
