/*
 * Shows text on a single line in upper case, using the locale read from the context's
 * configuration when the instance is built, so a later locale change does not affect an existing
 * instance.
 */
package unnamed;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod extends SingleLineTransformationMethod {
    public Locale locale;

    public AllCapsTransformationMethod(Context ctx) {
        super();
        this.locale = ctx.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        source = super.getTransformation(source, view);
        if (source != null) {
            return source.toString().toUpperCase(this.locale);
        }
        return null;
    }
}
