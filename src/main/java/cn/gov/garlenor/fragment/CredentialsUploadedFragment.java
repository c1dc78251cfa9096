/*
 * Shows a member's already uploaded attachments, grouped in an expandable list. onCreateView
 * builds the view once and, when the member id is non-zero, shows a progress dialog and posts a
 * request for the attachment list, passing this fragment to its callback. showDocuments reads the
 * fragment's documents and builds one image list per document in imageGroups, which must stay
 * index-aligned with documents for the adapter.
 */
package cn.gov.garlenor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.UploadDocumentsAdapter;
import cn.gov.garlenor.bean.response.DocumentImage;
import cn.gov.garlenor.bean.response.Documents;
import cn.gov.garlenor.bean.response.ImageAttribute;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CredentialsUploadedFragment extends BaseFragment {
    private View rootView;
    AppContext appContext;

    // 当前登录用户对应的MEMBER_ID
    private int memberId;

    // 所有分组的值放入ExpandableListView
    ExpandableListView listView;
    // listview扩展的adapter
    UploadDocumentsAdapter adapter;
    // 以列表形式保存的所有组别
    List<Documents> documents;
    // 保存所有组别的数据
    List<List<ImageAttribute>> imageGroups;

    // 为每个组别生成已上传图片列表并显示
    static void showDocuments(CredentialsUploadedFragment fragment) {
        // With no documents, nothing is built and no adapter is set, so the list stays empty.
        if (fragment.documents != null && !fragment.documents.isEmpty()) {
            for (int i = 0; i < fragment.documents.size(); i++) {
                List<DocumentImage> attrList = fragment.documents.get(i).getATTR_LIST();
                // Each document gets a list even when it has no attachments, so imageGroups index
                // i keeps matching documents index i.
                List<ImageAttribute> images = new ArrayList<ImageAttribute>();
                if (attrList != null && !attrList.isEmpty()) {
                    for (DocumentImage image : attrList) {
                        images.add(new ImageAttribute(0, null, image.getATTACHMENT_ID(),
                                image.getFile_path()));
                    }
                }
                fragment.imageGroups.add(images);
            }
            // A new adapter is created on each call over the same two lists.
            fragment.adapter = new UploadDocumentsAdapter(fragment.getActivity(),
                    fragment.documents, fragment.imageGroups);
            fragment.listView.setAdapter(fragment.adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // appContext is reassigned on every call, even when the cached view is reused.
        appContext = (AppContext) this.getActivity().getApplication();
        // The view and its request are made only once per fragment instance; later calls return
        // the cached rootView without fetching again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_credentials, null);
            listView = (ExpandableListView) rootView
                    .findViewById(R.id.listView);
            documents = new ArrayList<Documents>();
            imageGroups = new ArrayList<List<ImageAttribute>>();
            memberId = appContext.getLoginType();
            // A login type of 0 skips the request and the dialog, leaving the list empty.
            if (memberId != 0) {
                MyProcessDialog.showDialog(getActivity(), "正在获取数据...", false,
                        false);
                RequestParams params = new RequestParams();
                params.addBodyParameter("member_id", memberId + "");
                params.addBodyParameter("start", "1");

                HttpUtil.request(appContext, "https://www.notary-portal.example/fyi/nota/profile/getAttachmentList.htm",
                        true, params, new CredentialsUploadedCallback(this));
            }
        }
        return rootView;
    }
}
