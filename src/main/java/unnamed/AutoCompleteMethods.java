/*
 * Looks up three AutoCompleteTextView methods once, at construction, and keeps them in public
 * fields for callers to invoke. Each lookup has its own try, so a missing method leaves only that
 * field null, and callers must check for null before invoking it.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

import java.lang.reflect.Method;

// Looks up hidden AutoCompleteTextView methods by reflection.
public class AutoCompleteMethods 
{
    public Method doBeforeTextChangedMethod = null;
    public Method doAfterTextChangedMethod = null;
    public Method ensureImeVisibleMethod = null;
    
    public AutoCompleteMethods()
    {   		
	    try 
	    {
	        Class<?> clazz = AutoCompleteTextView.class;
	        // getDeclaredMethod finds a method of any visibility declared on AutoCompleteTextView
	        // itself, and setAccessible lets it be invoked from outside.
	        doBeforeTextChangedMethod = clazz.getDeclaredMethod("doBeforeTextChanged");
	        doBeforeTextChangedMethod.setAccessible(true);
	    } 
	    catch(NoSuchMethodException e) {}
	
	    try 
	    {
	        Class<?> clazz = AutoCompleteTextView.class;
	        doAfterTextChangedMethod = clazz.getDeclaredMethod("doAfterTextChanged");
	        doAfterTextChangedMethod.setAccessible(true);
	    } 
	    catch(NoSuchMethodException e) {}
	
	    try 
	    {
	        Class<?> clazz = AutoCompleteTextView.class;
	        // getMethod sees only public methods, inherited ones included, matched here by a
	        // single boolean parameter.
	        ensureImeVisibleMethod = clazz.getMethod("ensureImeVisible", boolean.class);
	        ensureImeVisibleMethod.setAccessible(true);
	    } 
	    catch(NoSuchMethodException e) {}
	}
    
}
