/*
 * Collects one requirement for the notice being written. initView asks the server for the skill
 * labels and fills the spinner with their names in response order. submit checks the inputs,
 * builds an AnnunciateArtist from the chosen label, the trimmed count and pay texts and the sex
 * choice, appends it to the shared XMBGlobalData.adBeans list and closes the screen. The labels
 * field and the spinner entries come from the same response in the same order, so a spinner
 * position indexes straight into labels.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.AnnunciateArtist;
import com.mellelin.stardream.response.Labels;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加通告需求: one requirement of the notice being written (the skill, how many people, the sex
 * and the pay), added to XMBGlobalData.adBeans, which AddAdActivity lists and sends.
 */
public class RequirementActivity extends AfinalActivity {

    Spinner sp_label;
    EditText edit_requires;
    EditText edit_hire;
    RadioGroup rg_sex;
    /**
     * Starts empty, so submit refuses until the label request has answered; the response list then
     * replaces it wholesale.
     */
    List<Labels> labels = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_requirement;
    }

    @Override
    public void initView(View view) {
        setBack("添加需求");
        sp_label = findViewById(R.id.sp_label);
        edit_requires = findViewById(R.id.edit_requires);
        edit_hire = findViewById(R.id.edit_hire);
        rg_sex = findViewById(R.id.rg_sex);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        httpGet(new HashMap<String, String>(), "https://api.appserver.example/admin/xhome/lable", new HttpCallback<List<Labels>>() {
            @Override
            public void onSuccess(List<Labels> result) {
                labels = result;
                List<String> names = new ArrayList<>();
                for (Labels label : result) {
                    names.add(label.getName());
                }
                sp_label.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, names));
            }
        });
    }

    private void submit() {
        // An empty list also covers a request that has not answered yet or that returned no
        // labels, so no spinner position could be mapped.
        if (labels.isEmpty()) {
            ToastUtil.showToast(mContext, "请选择艺能!");
            return;
        }
        if (edit_requires.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "请输入需求人数!");
            return;
        }
        if (edit_hire.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext, "请输入酬劳!");
            return;
        }
        // The adapter was built from labels in order, so spinner position 2 picks labels.get(2).
        Labels label = labels.get(sp_label.getSelectedItemPosition());
        AnnunciateArtist bean = new AnnunciateArtist();
        bean.setArtistlabid(label.getLabelsId());
        bean.setLabelStr(label.getName());
        bean.setRequires(edit_requires.getText().toString().trim());
        bean.setHire(edit_hire.getText().toString().trim());
        // 性别: 1 男, 2 不限, 0 女
        int checked = rg_sex.getCheckedRadioButtonId();
        // Any other id falls through to "2", including -1 when no button is checked.
        bean.setSex(checked == R.id.rb_man ? "1" : checked == R.id.rb_woman ? "0" : "2");
        // The shared list is created on first use; this screen only appends to it and never clears
        // it, so entries pile up across visits.
        if (XMBGlobalData.adBeans == null) {
            XMBGlobalData.adBeans = new ArrayList<>();
        }
        XMBGlobalData.adBeans.add(bean);
        finish();
    }
}
