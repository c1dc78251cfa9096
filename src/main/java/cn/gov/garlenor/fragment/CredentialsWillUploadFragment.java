/*
 * Lists the attachment groups a member can still upload to, adds images chosen on another screen,
 * and searches groups by name. loadAttachments posts the member id to a list endpoint;
 * showDocuments gives each group in documents one placeholder image and creates the adapter only
 * once, afterwards only refreshing it. onActivityResult appends a returned image to its group in
 * imageGroups, which must stay index-aligned with documents. onClick either reloads the full list
 * or posts a name search that uses a different callback.
 */
package cn.gov.garlenor.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.AttachmentAdapter;
import cn.gov.garlenor.adapter.UploadDocumentsAdapter;
import cn.gov.garlenor.bean.response.Documents;
import cn.gov.garlenor.bean.response.ImageAttribute;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.view.MyGridView;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CredentialsWillUploadFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    AppContext appContext;

    ExpandableListView listView;

    UploadDocumentsAdapter adapter;

    List<Documents> documents;
    // 保存所有组别的数据
    List<List<ImageAttribute>> imageGroups;

    private Button button = null;
    private EditText inputEdit;
    private LinearLayout uploadLayout;

    private int memberId;

    /**
     * 加载附件列表
     */
    private void loadAttachments() {
        // The member id is re-read on each call; 0 means neither the dialog nor the request
        // happens.
        memberId = appContext.getLoginType();
        if (memberId != 0) {
            MyProcessDialog.showDialog(getActivity(), "正在获取数据...", false,
                    false);
            RequestParams params = new RequestParams();
            params.addBodyParameter("member_id", memberId + "");
            params.addBodyParameter("start", "1");

            HttpUtil.request(appContext,
                    "https://www.notary-portal.example/fyi/nota/profile/getAttachmentList1.htm", true, params,
                    new CredentialsWillUploadCallback(this));
        }
    }

    // 为每个组别放入一个默认图片项并刷新列表
    static void showDocuments(CredentialsWillUploadFragment fragment) {
        // Each group starts with a single placeholder image, so images added later sit after it in
        // the group's list.
        Drawable drawable = fragment.getResources().getDrawable(R.drawable.img_upload_more);
        for (int i = 0; i < fragment.documents.size(); i++) {
            List<ImageAttribute> images = new ArrayList<ImageAttribute>();
            images.add(new ImageAttribute(0, drawable));
            fragment.imageGroups.add(images);
        }
        // Only the first call creates the adapter, so later calls keep the same adapter and only
        // notify it.
        if (fragment.adapter == null) {
            fragment.adapter = new UploadDocumentsAdapter(fragment.getActivity(),
                    fragment.documents, fragment.imageGroups, fragment);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is handled; other results are ignored.
        if (1 == requestCode
                && 2 == resultCode) {
            try {
                // Missing extras default to -1 or null; the image is added only with a path and
                // both positions present, while file_id may still be null.
                int groupPosition = data.getIntExtra("groupPosition", -1);
                int childPosition = data.getIntExtra("childPosition", -1);
                String keyFile = data.getStringExtra("file_id");
                String imagePath = data.getStringExtra("image_path");
                if (imagePath != null && groupPosition != -1
                        && childPosition != -1 && adapter != null) {
                    // Builds the child view with no convertView and expects a LinearLayout whose
                    // first child is a MyGridView backed by an AttachmentAdapter; any other shape
                    // throws a ClassCastException that the catch below prints.
                    LinearLayout layout = (LinearLayout) adapter
                            .getChildView(groupPosition, childPosition, false,
                                    null, null);
                    MyGridView gridView = (MyGridView) layout.getChildAt(0);
                    AttachmentAdapter attachmentAdapter = (AttachmentAdapter) gridView
                            .getAdapter();

                    ImageAttribute attr = new ImageAttribute(0, null, keyFile,
                            imagePath);
                    // The new image goes to the end of its group's list; childPosition is used
                    // only to locate the child view.
                    imageGroups.get(groupPosition).add(attr);

                    // Both adapters are notified so that the grid and the expandable list redraw.
                    attachmentAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views, listeners and lists are created only on the first call; afterwards the cached
        // rootView is returned without reloading.
        if (rootView == null) {
            appContext = (AppContext) this.getActivity().getApplication();
            rootView = inflater.inflate(R.layout.fragment_credentials_will,
                    null);
            button = (Button) rootView.findViewById(R.id.button);
            listView = (ExpandableListView) rootView
                    .findViewById(R.id.listView);
            inputEdit = (EditText) rootView.findViewById(R.id.inputEdit);
            uploadLayout = (LinearLayout) rootView
                    .findViewById(R.id.layoutUpload);
            button.setOnClickListener(this);
            uploadLayout.setOnClickListener(this);
            documents = new ArrayList<Documents>();
            imageGroups = new ArrayList<List<ImageAttribute>>();
            // Any exception thrown while starting the load is dropped so that the view is still
            // returned.
            try {
                loadAttachments();
            } catch (Exception e) {
            }
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutUpload:
                // Tapping the upload area only hides the keyboard.
                KeyboardUtil.hide(v, appContext);
                break;
            case R.id.button: // 搜索
                String key = inputEdit.getText().toString().trim();
                // An empty or whitespace-only query reloads the full list instead of searching.
                if (TextUtils.isEmpty(key)) {
                    loadAttachments();
                } else {
                    // The search sends only the trimmed name, UTF-8 encoded, without the member
                    // id, and its response goes to CredentialsDocumentsCallback.
                    RequestParams params = new RequestParams("UTF-8");
                    params.addBodyParameter("name", key);
                    HttpUtil
                            .request(appContext, "https://www.notary-portal.example/fyi/nota/profile/selectattr.htm",
                                    true, params,
                                    new CredentialsDocumentsCallback(this));
                }
                break;
        }
    }
}
