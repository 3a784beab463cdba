/*
 * A password field with a right-hand icon that toggles between masked and plain text. Both icons
 * are loaded once in init from attributes or defaults and given fixed bounds; init then calls
 * changeIcon, which leaves the text masked. Touch-up in the right padding area calls changeIcon
 * again. The isPasswordshow flag is true while the text is masked, and each toggle flips it, swaps
 * the icon and resets the input type. updateIconInit clears the right icon and masks the text, so
 * the next toggle starts again from the masked icon.
 */
package com.melvorix.onebuy.rider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valnono.utils.DevicesUtil;
import com.valnono.utils.R;

public class PwdEditText extends AppCompatEditText {

    private Drawable drawableshow;
    private int mShowPwdIcon = R.drawable.password_hide_icon;
    private int mHidePwdIcon = R.drawable.password_show_icon;

    private Drawable drawablehide;
    private boolean isPasswordshow = false;
    private boolean needChange = true;
    private Drawable tempDrawable = drawableshow;


    public PwdEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 获取自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PwdEditText);
        // When the layout sets no iconShow or iconHide attribute, the resource ids in the matching
        // fields are used.
        int showId = typedArray.getResourceId(R.styleable.PwdEditText_iconShow,mShowPwdIcon);
        int hideId=typedArray.getResourceId(R.styleable.PwdEditText_iconHide,mHidePwdIcon);
        //显示小图标
        drawableshow = MyViewUtil.getDrawable(showId);
        drawablehide = MyViewUtil.getDrawable(hideId);

        // Explicit bounds are needed because setCompoundDrawables in changeIcon draws with each
        // drawable's existing bounds, here 17 by 13 dp.
        drawablehide.setBounds(0,0,(int)DevicesUtil.dpToPx(17),(int)DevicesUtil.dpToPx(13));
        drawableshow.setBounds(0,0,(int)DevicesUtil.dpToPx(17),(int)DevicesUtil.dpToPx(13));
        typedArray.recycle();

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        changeIcon();//初始化图标
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            // Both a lift and a cancel inside the icon area toggle the icon; ACTION_DOWN changes
            // nothing.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int x = (int) event.getX();
                // 点击右侧图标区域时切换密码显示
                if (x >= getWidth() - getCompoundPaddingRight() && x < getWidth()) {
                    changeIcon();
                }
        }
        // The event is always passed to the base class as well, so focus and cursor placement
        // still work after a toggle.
        return super.onTouchEvent(event);
    }

    public void updateIconInit() {
        Drawable[] drawables = getCompoundDrawables();
        tempDrawable = drawableshow;
        isPasswordshow = false;
        // Unlike changeIcon, this keeps the existing left, top and bottom drawables and only
        // removes the right one.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    /**
     * Each call flips isPasswordshow. Passing null for the other sides of setCompoundDrawables
     * removes any left, top or bottom drawable.
     */
    public void changeIcon() {
        if (isPasswordshow) {//切换为明文显示
            tempDrawable = drawablehide;
            isPasswordshow = false;
            setCompoundDrawables(null, null, tempDrawable, null);
            setPasswordVisible(true);
        } else {//切换为密码隐藏
            tempDrawable = drawableshow;
            isPasswordshow = true;
            setCompoundDrawables(null, null, tempDrawable, null);
            setPasswordVisible(false);
        }
    }

    private void setPasswordVisible(boolean isShowPwd) {
        if (isShowPwd) {
            // The typeface is set again after every input type change so both modes render alike.
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            setTypeface(Typeface.DEFAULT);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Masked mode also gets the default typeface, so the text looks the same in both
            // modes.
            setTypeface(Typeface.DEFAULT);
        }
        //将光标设置到输入文本的末尾
        setSelection(getText().length());
    }

}
