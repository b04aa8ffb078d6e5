/*
 * Checks the operator-message list end to end against the stub server: paging with the footer,
 * edit-mode selection and deletion, reloading on return, and the detail screen's own delete. Each
 * test goes through messages(), which logs in, seeds messages on the server and waits for the
 * first rows. After each step the tests check both the list on screen and stored(), the server's
 * count. Messages are seeded with rising numbers, so the highest number is the newest and is
 * expected in child 1 of the list.
 */
package com.cyrevik.lj.driver.me;

import static com.cyrevik.lj.driver.TestSupport.footer;
import static com.cyrevik.lj.driver.TestSupport.idleUntil;
import static com.cyrevik.lj.driver.TestSupport.lastToast;
import static com.cyrevik.lj.driver.TestSupport.rows;
import static com.cyrevik.lj.driver.TestSupport.text;
import static com.cyrevik.lj.driver.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.ListView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.TestSupport;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23: the operator's messages listed, selected and deleted, and one message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends MeBase {

    /**
     * Seeds the messages only after the login, then opens the list from the me tab. Message i gets
     * title 通知i and content 内容i, so with count 11 the newest is 通知11.
     */
    private Activity messages(int count) throws Exception {
        meTab("13800002301");
        for (int i = 1; i <= count; i++) {
            TestSupport.stub(server, "/stub/message", "mobile", "13800002301", "title", "通知" + i, "content", "内容" + i);
        }
        Activity list = open(main, R.id.rlmessage);
        ListView lv = list.findViewById(R.id.my_msg_list_lv);
        // Waiting for at least one row keeps callers from reading an empty list before the first
        // page arrives.
        assertTrue(idleUntil(() -> rows(lv) > 0));
        return list;
    }

    /**
     * The stub server's remaining message count, read while holding the store's lock.
     */
    private int stored() {
        synchronized (server.store) {
            return server.store.messages.size();
        }
    }

    @Test
    public void messagesListedPagedSelectedDeletedAndDetailed() throws Exception {
        // Eleven messages are one more than a page: 10 rows first, and the footer fetches the
        // eleventh.
        Activity list = messages(11);
        ListView lv = list.findViewById(R.id.my_msg_list_lv);
        assertEquals(10, rows(lv));
        assertTrue(texts(lv.getChildAt(1)).containsAll(java.util.List.of("通知11", "内容11")));
        footer(lv).performClick();
        assertTrue(idleUntil(() -> rows(lv) == 11));
        // With all 11 loaded, the footer hides because there is no further page.
        assertEquals(View.GONE, footer(lv).getVisibility());

        // edit mode, select the newest message, delete it
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvToolBarRight).getVisibility());
        list.findViewById(R.id.tvToolBarRight).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.msg_list_edit_rl).getVisibility());
        // Selects child 1, which holds 通知11 as asserted above.
        lv.getChildAt(1).findViewById(R.id.my_msg_item_right_tv).performClick();
        idleUntil(() -> true);
        list.findViewById(R.id.msg_del_tv).performClick();
        assertEquals("确认要删除选中的消息吗？", texts(dialog().getWindow().getDecorView()).get(0));
        // The left dialog button confirms the delete; the success toast and the drop of the store
        // from 11 to 10 follow.
        tap(R.id.tvDialogLeft);
        assertTrue(idleUntil(() -> "删除成功".equals(lastToast())));
        assertEquals(10, stored());
        // After the reload, child 1 must show 通知10, the newest message left.
        assertTrue(idleUntil(() -> rows(lv) == 10 && texts(lv.getChildAt(1)).contains("通知10")));

        // a row opens its detail, which deletes that message too
        list.findViewById(R.id.tvToolBarRight).performClick();
        // The toolbar button was tapped again just before, and now a row tap starts the detail
        // screen.
        lv.getChildAt(1).performClick();
        Activity detail = TestSupport.next(list);
        // The title appears in my_msg_details_content_tv and the content in my_msg_details_why_tv.
        assertEquals("通知10", text(detail, R.id.my_msg_details_content_tv));
        assertEquals("内容10", text(detail, R.id.my_msg_details_why_tv));
        // The detail's toolbar delete, once confirmed, closes the screen and takes the store from
        // 10 to 9.
        detail.findViewById(R.id.tvToolBarRight).performClick();
        tap(R.id.tvDialogLeft);
        assertTrue(idleUntil(detail::isFinishing));
        assertEquals(9, stored());
    }

    /** Leaving the list after a second page and coming back loads it from the first page, no row twice. */
    @Test
    public void returningReloadsFromTheFirstPage() throws Exception {
        Activity list = messages(11);
        ListView lv = list.findViewById(R.id.my_msg_list_lv);
        footer(lv).performClick();
        assertTrue(idleUntil(() -> rows(lv) == 11));
        // Pausing and resuming through Instrumentation runs the same lifecycle as leaving and
        // returning to the screen.
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(list);
        in.callActivityOnResume(list);
        // The list holds 11 rows here; after the return it must reload to exactly 10, the first
        // page, not keep 11 or append another 10.
        assertTrue(idleUntil(() -> rows(lv) == 10));
        footer(lv).performClick();
        // The footer then adds only the eleventh row, so no message shows twice.
        assertTrue(idleUntil(() -> rows(lv) == 11));
    }

    @Test
    public void deleteNeedsASelectionAndSelectAllEmptiesTheList() throws Exception {
        Activity list = messages(2);
        ListView lv = list.findViewById(R.id.my_msg_list_lv);
        list.findViewById(R.id.tvToolBarRight).performClick();
        // Nothing is selected yet, so delete only toasts and opens no dialog.
        list.findViewById(R.id.msg_del_tv).performClick();
        assertEquals("请选择删除的消息", lastToast());

        // Select-all marks both seeded messages, so the confirmed delete empties the server's
        // store and the list.
        list.findViewById(R.id.my_msg_all_cb).performClick();
        list.findViewById(R.id.msg_del_tv).performClick();
        tap(R.id.tvDialogLeft);
        assertTrue(idleUntil(() -> "删除成功".equals(lastToast()) && rows(lv) == 0));
        assertEquals(0, stored());
        assertEquals(View.GONE, list.findViewById(R.id.msg_list_edit_rl).getVisibility());
        // With no messages left, the edit bar is gone and the toolbar button becomes invisible,
        // not merely hidden.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tvToolBarRight).getVisibility());
    }
}
