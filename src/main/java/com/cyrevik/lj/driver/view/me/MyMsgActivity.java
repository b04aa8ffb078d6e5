/*
 * Shows the driver's message list with paged loading, pull-to-refresh and an edit mode for
 * deleting several messages at once. Each resume resets to page 0 and requests a page, and the
 * list callback hands the page to refreshtDatas, which clears res on page 0, appends the page and
 * pushes res to the adapter. The res list is the shared state: the select-all checkbox, per-row
 * selection messages arriving through handler, and the delete flow all read or write its selected
 * flags. Deletion joins the selected ids into one string, asks for confirmation, and on a server
 * success keeps only the unselected items.
 */
package com.cyrevik.lj.driver.view.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.adapter.MyMsgListAdapter;
import com.cyrevik.lj.driver.callback.OnBaseCallBack;
import com.cyrevik.lj.driver.callback.OnDriverMessageListCallBack;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.BaseBean;
import com.cyrevik.lj.driver.pojo.DriverMessageItem;
import com.cyrevik.lj.driver.pojo.DriverMessageResult;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.widget.dialog.HintDialog;
import com.lg.common.libary.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的消息界面
 */
public class MyMsgActivity extends LJBaseActivity implements XListView.IXListViewListener {


    //消息列表
    @InjectView(R.id.my_msg_list_lv)
    public XListView msgLv;
    //编辑模式下的布局
    @InjectView(R.id.msg_list_edit_rl)
    public RelativeLayout editRl;
    //是否全选
    @InjectView(R.id.my_msg_all_cb)
    public CheckBox allCb;

    //删除消息
    @InjectView(R.id.msg_del_tv)
    public TextView delTv;

    public String name;
    /**
     * Backing list for the adapter, holding every page loaded so far; after a deletion it is
     * replaced by a new list rather than edited in place.
     */
    public List<DriverMessageItem> res = new ArrayList<DriverMessageItem>();

    public TextView btn_right;

    //获取消息列表回调
    public OnDriverMessageListCallBack msgListCallback;
    //删除消息回调
    public OnBaseCallBack delCallback;

    //司机id
    public String driverId = "";

    /**
     * Zero-based page number sent with each request; onRefresh sets it to 0 and onLoadMore adds 1.
     */
    public int mPageIndex = 0;

    /**
     * Set once a page comes back shorter than mPageSize, which stops onLoadMore from requesting
     * further pages.
     */
    public boolean isLastPage = false;

    public MyMsgListAdapter adapter;

    /**
     * Only the first request shows the global loading overlay; later refreshes rely on the list's
     * own pull indicators.
     */
    public boolean isFirstCome = true;

    //是否编辑模式
    public boolean isEdit = false;

    public boolean isTemp = false;

    /**
     * Built in onClick as each selected id followed by a comma, so selected ids 3 and 7 give
     * "3,7," with a trailing comma.
     */
    public String ids = "";//根据项目删除消息

    /**
     * A page holding fewer items than this is treated as the last page.
     */
    public int mPageSize = 10;

    @Override
    protected int getContainerView() {
        return R.layout.activity_my_msg;
    }

    /**
     * 功能描述：初始化配置
     *
     * @return void
     */
    @Override
    protected void initViews() {
        //初始化回调
        initCallback();

        // The edit button is hidden until a non-empty page arrives, so edit mode cannot be entered
        // on an empty list.
        getToolBar().setRightBtn(-1, "编辑", this);
        btn_right = getToolBar().getRightBtn();
        btn_right.setVisibility(View.INVISIBLE);
        allCb.setOnClickListener(this);

        msgLv.setPullLoadEnable(true);
        msgLv.setPullRefreshEnable(true);
        // Image loading continues during a normal scroll and pauses only during a fling.
        msgLv.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        msgLv.setXListViewListener(this);

        delTv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 whenever the screen returns to the foreground, so changes made
        // elsewhere show up.
        onRefresh();
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_msg);
    }

    /**
     * 功能描述：点击事件
     *
     * @return void
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.my_msg_all_cb:
                // Copies the checkbox state onto every item; the adapter null check covers a click
                // that arrives before the first page has loaded.
                edit(allCb.isChecked());
                if (adapter != null) {
                    refreshAdapter();
                }
                break;
            case R.id.msg_del_tv:
                // Cleared first so that ids from an earlier delete attempt are not sent again.
                ids = "";
                for(DriverMessageItem bean : res){
                    if(bean.getSelected()){
                        ids += bean.getId() + ",";
                    }
                }
                // An empty string means nothing is selected, so a toast asks the driver to pick
                // messages instead of opening the dialog.
                if(ids == null || ids.equals("")){
                    showToast("请选择删除的消息");
                }else {
                    showDialogHint();
                }
                break;
            case R.id.tvToolBarRight:
                // Toggles edit mode, showing or hiding the bottom panel that holds the select-all
                // box and the delete button.
                isEdit = !isEdit;
                if (isEdit) {
                    editRl.setVisibility(View.VISIBLE);
                } else {
                    editRl.setVisibility(View.GONE);
                }
                if (adapter != null) {
                    refreshAdapter();
                }

                break;
            default:
                break;
        }
    }

    /**删除确认框*/
    private void showDialogHint(){
        final HintDialog hintDialog = new HintDialog(MyMsgActivity.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint("确认要删除选中的消息吗？");
        // The left button confirms and sends the delete request; the right button only closes the
        // dialog.
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delMsg();
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
    }

    /**
     * Sets every item's selected flag to the same value; writing the item back into the same index
     * leaves the list unchanged.
     */
    public void edit(boolean flag) {
        //修改集合的isSelected的值
        for (int i = 0; i < res.size(); i++) {
            DriverMessageItem bean = res.get(i);
            bean.setSelected(flag);
            res.set(i, bean);
        }
    }

    /**
     * Returns true only when no item is unselected, which also makes it true for an empty list.
     */
    public boolean isAll() {
        boolean isAll = true;
        for (DriverMessageItem bean : res) {
            if (!bean.getSelected()) {
                isAll = false;
                break;
            }
        }

        return isAll;
    }

    /**
     * 功能描述：获取消息列表
     *
     * @return void
     */
    public void getMsgList() {
        // Does nothing until initCallback has run; initViews calls initCallback first, before
        // onResume can trigger a request. The driver id is read from DriverInfoManager at request
        // time.
        if (msgListCallback != null) {
            if (isFirstCome) {
                //加载动画
                showGlobalLoading();
            }
            isFirstCome = false;
            LgDrvRequest.requestGetDriverMessageList(MyMsgActivity.this, mPageIndex, mPageSize, DriverInfoManager.getInstance().getDriverInfo().getDriverId(),
                    msgListCallback);
        }
    }

    /**
     * 功能描述：删除消息
     *
     * @return void
     */
    public void delMsg() {
        if (delCallback != null) {
            //加载动画
            showGlobalLoading();
            // Sends the comma-joined ids gathered in onClick; the list itself is changed only
            // after the server confirms the deletion.
            LgDrvRequest.delDriverMsg(MyMsgActivity.this, ids, delCallback);
        }
    }

    @Override
    public void onLoadMore() {
        // After a full page 0 of 10 items, this requests page 1; once a short page has set
        // isLastPage, further pulls do nothing.
        if (!isLastPage) {
            mPageIndex += 1;
            obtianData(mPageIndex, false);
        }
    }

    @Override
    public void onRefresh() {
        mPageIndex = 0;
        // The page index is reset before the request goes out, and the last-page flag and
        // pull-to-load are cleared with it.
        obtianData(mPageIndex, false);
        isLastPage = false;
        msgLv.setPullLoadEnable(true);
    }

    public void obtianData(int pageIndex, boolean isLoading) {
        //获取数据
        getMsgList();
    }

    public void refreshtDatas(List<DriverMessageItem> itmRes) {

        // A null page or one shorter than mPageSize ends paging: for example, 7 items with a page
        // size of 10 sets isLastPage and disables pull-to-load.
        if (itmRes == null || itmRes.size() < mPageSize) {
            isLastPage = true;
            msgLv.setPullLoadEnable(false);
        } else {
            msgLv.setPullLoadEnable(true);
        }

        // The adapter is created on the first response and attached to the list only once; later
        // responses just refresh it.
        if (adapter == null) {
            adapter = new MyMsgListAdapter(this);
            adapter.setList(itmRes);
            adapter.setEdit(isEdit);
        }
        if (msgLv.getAdapter() == null) {
            msgLv.setAdapter(adapter);
        }

        // Page 0 replaces the whole list: res is cleared and the edit button is hidden until the
        // check below finds items.
        if (mPageIndex == 0) {
            res.clear();
            btn_right.setVisibility(View.INVISIBLE);
            refreshAdapter();
        }

        // A non-empty page shows the edit button and appends to res, so with pages of 10, page 1
        // makes res hold items 1 to 20.
        if (itmRes != null && itmRes.size() != 0) {
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(this);
            if (adapter.getCount() == 0) {
            }

            res.addAll(itmRes);
            refreshAdapter();
        }
    }

    public void initCallback() {
        //获取消息回调
        msgListCallback = new OnDriverMessageListCallBack() {

            @Override
            public void onSuccess(DriverMessageResult res) {
                //关闭弹层
                stopGlobalLoading();
                // Here res is the response parameter, which shadows the list field of the same
                // name.
                refreshtDatas(res.getData());
                // Ends both the refresh and the load-more indicators, because the same callback
                // serves both kinds of request.
                msgLv.stopRefresh();
                msgLv.stopLoadMore();
            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopGlobalLoading();
            }

            public void onFinish(Object obj) {
                super.onFinish();
                msgLv.stopRefresh();
                msgLv.stopLoadMore();
            }
        };

        //删除消息回调
        delCallback = new OnBaseCallBack() {
            @Override
            public void onSuccess(BaseBean response) {
                stopGlobalLoading();
                // The server accepted the deletion, so the list is rebuilt from the items that
                // were not selected, keeping their order.
                if (response.isResult()) {
                    //提示
                    showToast("删除成功");
                    List<DriverMessageItem> resTemp = new ArrayList<DriverMessageItem>();
                    for (int i = 0; i < res.size(); i++) {
                        if (!res.get(i).getSelected()) {
                            DriverMessageItem bean = res.get(i);
                            resTemp.add(bean);
                        }
                    }
                    res = resTemp;
                    // When nothing is left, the edit panel and the edit button are hidden, because
                    // there is nothing to edit.
                    if (res.size() == 0) {
                    	editRl.setVisibility(View.GONE);
                    	btn_right.setVisibility(View.INVISIBLE);
                    }

                    refreshAdapter();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                //提示
                stopGlobalLoading();
                // The list is left unchanged, so the selected items stay selected for another try.
                showToast("删除失败");
            }
        };
    }

    /**
     * Builds ten sample items that all carry id 1; the local res shadows the field and is returned
     * without touching it.
     */
    public List<DriverMessageItem> test() {
        List<DriverMessageItem> res = new ArrayList<DriverMessageItem>();

        for (int i = 0; i < 10; i++) {
            DriverMessageItem bean = new DriverMessageItem();
            bean.setContent("test");
            bean.setTitle("订单tets");
            bean.setCreatedDate("6月1号");
            bean.setId(1);
            res.add(bean);
        }
        return res;
    }

    /**
     * Created as a field with the default constructor, so it is bound to the looper of the thread
     * that builds the activity and handles adapter messages there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //列表项勾选状态变化，同步全选框
                case DataConstants.HANDLER_MSG:
                    Bundle bundle = msg.getData();
                    // The "id" value is used as a position index into res, not as a message id,
                    // and "selected" is the row's new checkbox state.
                    int id = bundle.getInt("id");
                    boolean flag = bundle.getBoolean("selected");

                    res.get(id).setSelected(flag);

                    // Keeps the select-all box in step: it is checked only when every item is now
                    // selected.
                    boolean isAll = isAll();
                    if (isAll) {
                        allCb.setChecked(true);
                    } else {
                        allCb.setChecked(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requires a non-null adapter. It pushes the current res, the edit flag and the handler, so
     * the adapter always sees the list object in use, even after a deletion replaces it.
     */
    public void refreshAdapter() {

        adapter.setList(res);
        adapter.setEdit(isEdit);
        adapter.setHandler(handler);
        adapter.notifyDataSetChanged();
    }

}
