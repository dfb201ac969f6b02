/*
 * Token input field for email recipients. Typed text becomes a Person through defaultObject and
 * createPerson, and each Person is drawn as a token through getViewForObject and createTokenView.
 * The token layout depends on whether the email passes the regex in isValidEmail, so an address
 * that fails still becomes a token but uses the error layout. setPrefixColor colours the whole
 * prefix before handing it to the base class.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.email.Person;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactsCompletionView extends TokenCompleteTextView {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(Object object) {

        // The cast assumes every token object is a Person; any other type throws
        // ClassCastException.
        Person p = (Person) object;

        return createTokenView(p);
    }

    /**
     * 自定义tokenView 根据邮箱是否合法显示不同布局
     */
    protected View createTokenView(Person person) {
        System.out.println(getContext().getString(R.string.email) + person.getEmail() + "--" + isValidEmail(person.getEmail()));

        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TokenTextView view = null;
        if (isValidEmail(person.getEmail())) {
            // The parent is passed only for layout params and is not attached, since the base
            // class places the token itself; the cast requires the layout's root to be a
            // TokenTextView.
            view = (TokenTextView) l.inflate(R.layout.contact_token, (ViewGroup) ContactsCompletionView.this.getParent(), false);
        } else {//邮箱地址格式错误的布局
            view = (TokenTextView) l.inflate(R.layout.contact_token_error, (ViewGroup) ContactsCompletionView.this.getParent(), false);
        }
        view.setText(person.getEmail());
        return view;

    }

    @Override
    protected Object defaultObject(String completionText) {
        return createPerson(completionText);
    }


    /**
     * 将输入解析成用户信息，通过@判断是否含有邮箱地址
     */
    protected Person createPerson(String completionText) {

        // Only the first '@' matters for splitting.
        int index = completionText.indexOf('@');
        if (index == -1) {
            // Without '@', the whole text is the first argument and the text with all whitespace
            // removed is the second, e.g. "ann lee" gives ("ann lee", "annlee").
            return new Person(completionText, completionText.replaceAll("\\s*", ""));
        } else {
            return new Person(completionText.substring(0, index), completionText);
        }

    }




    public void setPrefixColor(CharSequence prefix, int color) {
        SpannableString spannableStringBuilder = new SpannableString(prefix);

        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        spannableStringBuilder.setSpan(fcs, 0, spannableStringBuilder.length(), 0);

        setPrefix(spannableStringBuilder);

    }


    /**
     * 正则判断邮箱是否合法
     */
    private boolean isValidEmail(String email) {
        String strPattern = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
