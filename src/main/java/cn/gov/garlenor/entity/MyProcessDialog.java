/*
 * Shows and hides one app-wide loading overlay: a rotating icon with a text label on a dark
 * translucent background. showDialog builds the overlay on first use and shows it, with exceptions
 * logged. closeDialog dismisses it and clears the shared static reference. The next show then
 * builds a fresh overlay.
 */
package cn.gov.garlenor.entity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.gov.garlenor.R;

/**
 *自定义加载框
 */
public class MyProcessDialog {

 /**
  * This single static dialog is shared by every caller. Only one loading overlay exists at a time.
  */
 public static Dialog loadingDialog = null;
 /**
  * The layout, margins and label are built on every call. They are attached only when no dialog
  * exists yet.
  */
 private static void creatDialog(Context context, String msgText, boolean cancle, boolean isRConBg){
  LayoutParams wParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  
  LinearLayout linearLayout = new LinearLayout(context);
  linearLayout.setBackgroundColor(context.getResources().getColor(R.color.overlay_dark_40));
  
  //如果此时设置进度条是横着的，将图片放在左边，字放右边
  if(isRConBg){
   linearLayout.setOrientation(LinearLayout.HORIZONTAL); 
   wParams.setMargins(10, 0, 35, 0);
   imageParams.setMargins(35, 25, 0, 25); 
  }else{
   linearLayout.setOrientation(LinearLayout.VERTICAL); 
   wParams.setMargins(10, 5, 10, 15);
   imageParams.setMargins(35, 25, 35, 0); 
  }
  linearLayout.setGravity(Gravity.CENTER);
  
  //准备旋转的加载图标
  ImageView spaceshipImage = new ImageView(context);
  spaceshipImage.setImageResource(R.drawable.common_loading);
  
  TextView tipLabel = new TextView(context);
  tipLabel.setTextColor(Color.WHITE);
  tipLabel.setText("请稍候...");
  
  Animation rotate = AnimationUtils.loadAnimation(context, R.anim.pro_rotate);
  spaceshipImage.startAnimation(rotate) ;

   // A null or empty msgText keeps the default "please wait" label.
   if (!(msgText == null || "".equals(msgText))){
    tipLabel.setText(msgText);
   }

   // An existing dialog is shown again as it is. This call's message, cancel flag and layout are
   // discarded.
   if (loadingDialog != null) {
    loadingDialog.show();
   } else {
    loadingDialog = new Dialog(context, R.style.DialogOnly_style);
    // The cancelable flag is fixed when the dialog is first built and never changes while that
    // dialog lives.
    loadingDialog.setCancelable(cancle);
    linearLayout.addView(spaceshipImage, imageParams);
    linearLayout.addView(tipLabel, wParams);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    loadingDialog.setContentView(linearLayout, layoutParams);
    loadingDialog.show();
   }
 }
 
 public static void showDialog(Context context, String msgText,  boolean cancle, boolean isRConBg){
  try {
   // Any exception during creation or show is printed and swallowed. The caller gets no signal
   // that nothing appeared.
   creatDialog(context, msgText, cancle, isRConBg);  
   }catch(Exception e){
    e.printStackTrace();
   }
 }
 
 /**
  * 关闭动画
  */
 public static void  closeDialog(){
  if (loadingDialog != null) {
   loadingDialog.dismiss();
   // Clearing the reference makes the next showDialog build a new dialog with the new message and
   // settings.
   loadingDialog = null;
  }
 }
}
