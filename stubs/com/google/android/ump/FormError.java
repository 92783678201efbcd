// Stand-in for Google's User Messaging Platform SDK (not served here).
package com.google.android.ump;

public class FormError {
}
