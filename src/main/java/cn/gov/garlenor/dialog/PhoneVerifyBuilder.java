/*
 * Builds a dialog that verifies a phone number with an SMS code. Callers set the title and buttons
 * through chained setters, then call create(). create() inflates the layout and keeps the phone
 * field, code field and send button in this builder. The builder is the shared state for its
 * helper classes. SendCodeClickListener validates the phone and posts it. SendCodeCallback then
 * starts the ResendTimer and disables the send button. The timer re-enables the button when the
 * countdown ends. validateInputs(), getPhone() and getCode() read the fields, so they work only
 * after create().
 */
package cn.gov.garlenor.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.util.ConvertUtils;
import cn.gov.garlenor.util.InputValidator;
import cn.gov.garlenor.util.MessageUtils;

/**
 * 通过短信验证码验证对话框工厂
 */
public final class PhoneVerifyBuilder
{

    /**
     * 重新发送验证码超时
     */
    private int timeoutMillis = 60 * 1000;

    /**
     * 重发间隔
     */
    private int tickMillis = 1000;

    /**
     * Shown as the dialog title. It may be null if setTitle is never called.
     */
    private String title;

    private String positiveText;

    private String negativeText;

    /**
     * These listeners are package-visible so the click bridge classes can read them when a button
     * is pressed.
     */
    DialogInterface.OnClickListener positiveListener, negativeListener;

    /**
     * These fields are assigned only in create(). Any validate or get call made before create()
     * has no view to read.
     */
    private EditText phoneInput, codeInput;

    /**
     * This button is shared with ResendTimer and SendCodeCallback. Those classes change its text
     * and enabled state during the countdown.
     */
    Button sendButton;

    /**
     * 重发计时器
     */
    ResendTimer timer = null;

    /**
     * 标记是否能够发送验证码
     */
    public boolean canResend = true;

    /**
     * 存放抓取输入的手机号码
     */
    String phone = "";

    private String code = "";

    Context context;

    /**
     * The countdown length is fixed here at 60000 ms with 1000 ms ticks. No setter changes the two
     * values later.
     */
    public PhoneVerifyBuilder(Context context)
    {
        this.context = context;
        timer = new ResendTimer(this, timeoutMillis, tickMillis);
    }

    /**
     * Each call inflates a new layout and repoints phoneInput, codeInput and sendButton at it.
     * Only the most recently created dialog is tied to this builder.
     */
    public final StyledDialog create()
    {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        StyledDialog dialog = new StyledDialog(context);

        // The layout is inflated without a parent. It is added with MATCH_PARENT width and
        // WRAP_CONTENT height, and setContentView at the end makes it the dialog's content.
        View layout = inflater.inflate(R.layout.dialog_phone_verify, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ((TextView) layout.findViewById(R.id.title)).setText(title);

        // Set the positive button text and listener.
        if (positiveText != null)
        {
            ((Button) layout.findViewById(R.id.positiveButton))
                    .setText(positiveText);
            // With text but no listener, the button is visible but does nothing when clicked.
            if (positiveListener != null)
            {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new PositiveClickListener(this,
                                dialog));
            }
        } else
        {
            // A null text hides the positive button entirely. Its listener is then never attached.
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }

        // Set the negative button text and listener.
        if (negativeText != null)
        {
            ((Button) layout.findViewById(R.id.negativeButton))
                    .setText(negativeText);
            if (negativeListener != null)
            {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setOnClickListener(new NegativeClickListener(this,
                                dialog));
            }
        } else
        {
            // A null text hides the negative button entirely, in the same way as the positive
            // button.
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }

        // Find the inputs and the send button.
        this.phoneInput = (EditText) layout.findViewById(R.id.phoneNum);

        this.codeInput = (EditText) layout.findViewById(R.id.verifyCode);

        this.sendButton = (Button) layout.findViewById(R.id.sendCode);
        // The send button's handler shares this builder, so it can read the phone field and the
        // timer.
        this.sendButton.setOnClickListener(new SendCodeClickListener(this));

        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Reads the phone field into phone and returns true only for a non-empty value that
     * InputValidator accepts as a phone number. Otherwise it shows a toast and returns false. An
     * empty field gives the "fill in" toast, and a malformed one gives the "wrong format" toast.
     */
    final boolean validatePhone()
    {
        this.phone = ConvertUtils.toText(phoneInput.getText());
        if (InputValidator.isEmpty(phone))
        {
            MessageUtils.showToast(context, "请填写手机号");
        } else if (!InputValidator.isPhone(phone))
        {
            MessageUtils.showToast(context, "手机号格式不正确");
        } else
        {
            return true;
        }
        return false;
    }

    /**
     * 设置对话框标题。
     */
    public final PhoneVerifyBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    /**
     * 设置对话框上的“确定”按钮
     */
    public final PhoneVerifyBuilder setPositiveButton(String text,
            final DialogInterface.OnClickListener listener)
    {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /**
     * 设置对话框上的“取消”按钮
     */
    public final PhoneVerifyBuilder setNegativeButton(String text,
            final DialogInterface.OnClickListener listener)
    {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * The phone is checked first, and the code is read only if the phone passes. The code is
     * checked only for being non-empty; there is no format check. Exactly one toast appears for
     * the first failing field.
     */
    public final boolean validateInputs()
    {
        if (validatePhone())
        {
            this.code = ConvertUtils.toText(codeInput.getText());
            if (InputValidator.isEmpty(code))
            {
                MessageUtils.showToast(context, "请填写手机验证码");
            } else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the field again rather than returning the cached phone. The field's value may differ
     * from what was last validated.
     */
    public final String getPhone()
    {
        return ConvertUtils.toText(phoneInput.getText());
    }

    public final String getCode()
    {
        return ConvertUtils.toText(codeInput.getText());
    }
}
