/*
 * Robolectric tests of the store sign-up form. Each test opens the activity with or without a name
 * extra, drives its views with taps and text, and checks toasts, started intents, dialogs and the
 * local server's record of sent codes. The helpers at the top find views, tap with a main-looper
 * idle and read the latest toast, so each assertion sees the result of the tap before it.
 */
package com.dorratro.main.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.common.activity.WebViewActivity;
import com.dorratro.main.AppTest;
import com.dorratro.main.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ToStoreActivityTest extends AppTest {

    /** Screen order: field, value, the toast asking for it. */
    private static final Object[][] FIELDS = {
            {R.id.edit_phone, "13900000000", "请输入手机号"}, {R.id.edit_code_store, "1", "请输入验证码"},
            {R.id.edit_address, "网商路1号", "请输入详细地址"}, {R.id.edit_pepalo_sfz, "330108199001011234", "请输入身份证号"},
            {R.id.edit_address_city, "杭州", "请选择所在城市"}, {R.id.edit_pepalo, "王五", "请输入联系人姓名"},
            {R.id.edit_pepalo_phone, "13900000000", "请输入联系电话"}, {R.id.edit_pepalo_dpmc, "小店", "请输入店铺名称"},
            {R.id.edit_pepalo_shdz, "网商路", "请输入收货地址"}, {R.id.edit_pepalo_dpjj, "卖茶", "请输入店铺简介"}};
    /**
     * Rebuilt by every open call; a test that calls open twice goes on with the second activity.
     */
    private ToStoreActivity form;

    private void open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToStoreActivity.class);
        // The extra is left out entirely rather than set to null, which is the case the error
        // toast covers.
        form = Robolectric.buildActivity(ToStoreActivity.class, name == null ? intent : intent.putExtra("name", name)).setup().get();
    }

    private TextView text(int id) {
        return form.findViewById(id);
    }

    private void tap(int id) {
        // click idles the main looper after performClick, so posted work and toasts are done
        // before the next line runs.
        click(form.findViewById(id));
    }

    private String toast() {
        // This is the latest toast of the whole run, so a check after a tap that shows no toast
        // would read an older one.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opensWithItsTitleOrOnlyToasts() {
        // With no name the form shows the error toast and wires no listeners, as the code button
        // shows here.
        open(null);
        assertEquals("数据传输出错，请稍后重试", toast());
        assertFalse(text(R.id.btn_code_store).hasOnClickListeners());
        // A second activity, this time with a name; from here on text and tap act on it.
        open("商家入驻");
        assertEquals("商家入驻", text(R.id.layTitle).getText().toString());
        tap(R.id.laydz);
        assertEquals("跳转收货地址", toast());
        tap(R.id.dpjj_layout);
        assertEquals("跳转店铺简介", toast());
        tap(R.id.btn_back);
        assertTrue(form.isFinishing());
    }

    @Test
    public void smsCodeIsSentAndCountsDown() throws Exception {
        open("入驻");
        TextView button = text(R.id.btn_code_store);
        tap(R.id.btn_code_store);
        assertEquals("请输入手机号", toast());
        // Ten digits keep the button disabled and eleven enable it, so it goes by length alone;
        // the eleven-digit number starting 238 is then refused by a format check on tap.
        text(R.id.edit_phone).setText("2380000000");
        assertFalse(button.isEnabled());
        text(R.id.edit_phone).setText("23800000000");
        assertTrue(button.isEnabled());
        tap(R.id.btn_code_store);
        assertEquals("请输入正确的手机号", toast());
        text(R.id.edit_phone).setText("13800000000");
        tap(R.id.btn_code_store);
        // The first tick after a successful send shows 59s; waitUntil is needed because the
        // server's reply arrives asynchronously.
        waitUntil(() -> "59s".equals(button.getText().toString()));
        assertNotNull(server.sentCode("13800000000"));
        assertFalse(button.isEnabled());
        // Idling 30 s lands on 29s or 30s depending on where the first tick fell; a further 35 s
        // passes the 60 s total and restores the button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(button.getText().toString().matches("(29|30)s"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void areaPickerFillsTheCityField() {
        open("入驻");
        tap(R.id.edit_address_city);
        // One pick per dialog, each taking item 0: 浙江省, then 杭州市 under it, then 滨江区, the first of
        // that city's districts.
        pick(0, 0, 0);
        assertEquals("浙江省杭州市滨江区", text(R.id.edit_address_city).getText().toString());
        tap(R.id.edit_address_city);
        // Cancelling the open dialog reaches the form's cancel handler, which toasts 已取消.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertEquals("已取消", toast());
    }

    /** Returns the file that the slot previews. */
    private String pickFromAlbum(int slot) {
        // The first tap on an empty slot opens a choice dialog; item 1 starts an activity for
        // result, which is answered here with a file URI of a bundled image.
        tap(slot);
        pick(1);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri image = Uri.fromFile(new File("src/main/res/mipmap/add_store.png"));
        // receiveResult hands the result to the form as a picker app would; the slot must then
        // show a bitmap.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        assertNotNull(((BitmapDrawable) ((ImageView) form.findViewById(slot)).getDrawable()).getBitmap());
        // A second tap on a filled slot opens the preview instead of the dialog; its image_path
        // extra names the file kept for this slot.
        tap(slot);
        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageYl.class.getName(), preview.getComponent().getClassName());
        return preview.getStringExtra("image_path");
    }

    @Test
    public void imageSlotsPreviewAndClearTheirOwnImage() {
        open("入驻");
        String licence = pickFromAlbum(R.id.edit_add_store);
        // The two slots get different files, and the first keeps its own file after the second is
        // filled.
        assertNotEquals(licence, pickFromAlbum(R.id.edit_add_store_sfzz));
        tap(R.id.edit_add_store);
        assertEquals(licence, shadowOf(form).getNextStartedActivity().getStringExtra("image_path"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.close_edit_add_store_sfzz).getVisibility());
        // The close button clears only its own slot: it hides itself, and the next tap on that
        // slot opens the choice dialog again instead of the preview.
        tap(R.id.close_edit_add_store_sfzz);
        assertEquals(View.GONE, form.findViewById(R.id.close_edit_add_store_sfzz).getVisibility());
        tap(R.id.edit_add_store_sfzz);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The preview activity is built directly from an intent; tapping its content's first child
        // closes it.
        Activity image = Robolectric.buildActivity(ImageYl.class, new Intent().putExtra("image_path", licence)).setup().get();
        click(((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(image.isFinishing());
    }

    @Test
    public void agreementTogglesAndOpensItsPage() {
        open("入驻");
        // The agreement mark appears on tapping the choice view and hides again on tapping the
        // mark itself.
        tap(R.id.chose_add_store_xy);
        assertEquals(View.VISIBLE, form.findViewById(R.id.sure_add_store_xy).getVisibility());
        tap(R.id.sure_add_store_xy);
        assertEquals(View.GONE, form.findViewById(R.id.sure_add_store_xy).getVisibility());
        tap(R.id.adstore_xy);
        Intent page = shadowOf(form).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("&id=32"));
    }

    @Test
    public void submitChecksFieldsInOrderThenTheServerChecksTheCode() throws Exception {
        open("入驻");
        // Each pass taps submit while the field is still empty, expects that field's toast, then
        // fills the field; this shows the checks run in FIELDS order and stop at the first empty
        // one.
        for (Object[] field : FIELDS) {
            tap(R.id.btn_addstore);
            assertEquals(field[2], toast());
            text((Integer) field[0]).setText((String) field[1]);
        }
        // With every text field filled but the agreement unticked, submitting gives the agreement
        // toast.
        tap(R.id.btn_addstore);
        assertEquals("请同意商家入驻协议", toast());
        tap(R.id.edit_address_city);
        pick(0, 0, 0);
        tap(R.id.chose_add_store_xy);
        // Requests a code for the phone already typed, and the server records it; the typed code 1
        // does not match it.
        tap(R.id.btn_code_store);
        waitUntil(() -> server.sentCode("13900000000") != null);
        // performClick without idling, so the loading dialog can be seen before the reply is
        // handled.
        form.findViewById(R.id.btn_addstore).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Waits for the reply to close the dialog; the wrong code gives the error toast and the
        // form stays open.
        waitUntil(() -> !loading.isShowing());
        assertEquals("验证码错误", toast());
        // Entering the recorded code makes the next submit succeed, which toasts and finishes the
        // form.
        text(R.id.edit_code_store).setText(server.sentCode("13900000000"));
        tap(R.id.btn_addstore);
        waitUntil(form::isFinishing);
        assertEquals("申请已提交，请等待审核", toast());
    }
}
