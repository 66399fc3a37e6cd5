/*
 * Wraps a platform LocaleList (API 24 and up) behind LocaleListProvider, passing each query
 * straight to it. setLocales replaces the whole list instead of adding to it.
 */
package unnamed;

import android.os.LocaleList;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.os.LocaleListCompat;

import java.util.Locale;

@RequiresApi(24)
public class LocaleListWrapper implements LocaleListProvider {

    /**
     * Starts as an empty list, so size() is 0 and isEmpty() is true until setLocales is called.
     */
    public LocaleList localeList = new LocaleList();

    @Override
    public void setLocales(@NonNull Locale... locales) {
        localeList = new LocaleList(locales);
    }

    @Override
    public String getLanguageTags() {
        return localeList.toLanguageTags();
    }

    @Override
    public Object getLocaleList() {
        return localeList;
    }

    @Override
    @IntRange(from = -1L)
    public int indexOf(Locale locale) {
        // Returns -1 when the locale is not in the list.
        return localeList.indexOf(locale);
    }

    @Override
    public boolean equals(Object obj) {
        // The argument must be a LocaleListCompat; any other type fails the cast. The comparison
        // is made against the object it unwraps.
        return this.localeList.equals(((LocaleListCompat) obj).unwrap());
    }

    @Override
    public Locale get(int index) {
        return localeList.get(index);
    }

    @Nullable
    @Override
    public Locale getFirstMatch(String[] supportedLocales) {
        // The field is public and can be reassigned, so a null list yields null here instead of an
        // exception.
        if (localeList != null) {
            return localeList.getFirstMatch(supportedLocales);
        }
        return null;
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    @IntRange(from = 0L)
    public int size() {
        return this.localeList.size();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
