/*
 * A Spinner that starts with no item selected and shows a prompt text in place of a selection.
 * setAdapter wraps the given adapter in a dynamic proxy. It then uses reflection on AdapterView's
 * non-public setters to set both the selected and the next-selected position to INVALID_POSITION.
 * The proxy's handler forwards every call to the wrapped adapter except getView for a negative
 * position, which builds the prompt view instead. The positions are reset after super.setAdapter,
 * so they replace whatever selection setting the adapter made.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NoDefaultSpinner extends Spinner {

    public NoDefaultSpinner(Context context) {
    super(context);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(SpinnerAdapter arg) {
    super.setAdapter(wrapAdapter(arg));
    // Any reflection failure, for example when these methods cannot be found, is rethrown
    // unchecked, so setAdapter fails rather than showing a default item.
    try {
        Method m = AdapterView.class
                .getDeclaredMethod("setNextSelectedPositionInt", int.class);
        m.setAccessible(true);
        m.invoke(this, AdapterView.INVALID_POSITION);
        Method n = AdapterView.class.getDeclaredMethod(
                "setSelectedPositionInt", int.class);
        n.setAccessible(true);
        n.invoke(this, AdapterView.INVALID_POSITION);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    }

    /**
     * Return the wrapped SpinnerAdapter
     */
    protected SpinnerAdapter wrapAdapter(SpinnerAdapter adapter) {
    // The proxy implements only SpinnerAdapter, so a check on the result for any other interface
    // will fail.
    InvocationHandler handler = new PromptAdapterHandler(adapter);
    SpinnerAdapter result = (SpinnerAdapter) Proxy.newProxyInstance(adapter
            .getClass().getClassLoader(), new Class[] { SpinnerAdapter.class },
            handler);
    return result;
    }

    public class PromptAdapterHandler implements InvocationHandler {

        protected SpinnerAdapter wrappedAdapter;
        protected Method getViewMethod;

        protected PromptAdapterHandler(SpinnerAdapter adapter) {
            wrappedAdapter = adapter;
            try {
                // getView is looked up once here so that invoke can recognise it by Method
                // equality on every call.
                getViewMethod = SpinnerAdapter.class.getMethod("getView",
                        new Class[] { int.class, View.class, ViewGroup.class });
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            try {
                if (method.equals(getViewMethod)) {
                    // Position -1 comes from the reset selection. Any negative position gets the
                    // prompt, and every other position goes to the wrapped adapter.
                    int position = (Integer) args[0];
                    return (position < 0) ? getPromptView(
                            (Integer) args[0], (View) args[1],
                            (ViewGroup) args[2]) : method.invoke(wrappedAdapter,
                            args);
                } else {
                    return method.invoke(wrappedAdapter, args);
                }
            } catch (InvocationTargetException itex) {
                // The adapter's own exception is rethrown instead of the reflection wrapper, so
                // callers see the same exception they would see without the proxy.
                throw itex.getTargetException();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }

        protected View getPromptView(int position, View convertView,
                ViewGroup parent) throws IllegalAccessException {
            View view;
            // The prompt is a new simple_spinner_item on each call and does not reuse convertView.
            // It uses the app's text style, left alignment, a dip_5 left padding and the wait-time
            // prompt string.
            int padding = (int) NoDefaultSpinner.this.getResources()
                    .getDimension(R.dimen.dip_5);
            if (position < 0) {
                LayoutInflater layoutInflater = (LayoutInflater) NoDefaultSpinner.this
                        .getContext().getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);
                TextView tv = (TextView) layoutInflater.inflate(
                        android.R.layout.simple_spinner_item, parent, false);

                tv.setTextAppearance(
                        NoDefaultSpinner.this.getContext(),
                        R.style.setting_contactus_content);
                tv.setGravity(Gravity.LEFT);
                tv.setPadding(padding, 0, 0, 0);
                tv.setText(R.string.write_review_select_wait_time);
                view = tv;
            } else {
                view = wrappedAdapter.getView(position, convertView, parent);
            }
            return view;
        }
    }

}
