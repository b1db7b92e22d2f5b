/*
 * UriMatcher that rejects registrations whose code lies outside the inclusive range from minCode
 * to maxCode. Both bounds start at 0, so only code 0 passes until they are set.
 */
package app.uri;

import android.content.UriMatcher;

import app.util.text.builder.TextBuilder;

public class StrictUriMatcher extends UriMatcher
{
    public int maxCode;
    public int minCode;
    
    @Override
    public void addURI(String s, String s1, int i)
    {
        // Example: with minCode 1 and maxCode 5, code 5 is registered and code 6 throws.
        if(i < minCode || i > maxCode)
            throw new IllegalArgumentException(TextBuilder.newBuilder("The minCode is : ").append(minCode).append("The maxCode is : ").append(maxCode).append("The error code is : ").append(i).toString());
        else
        {
            super.addURI(s, s1, i);
            return;
        }
    }

    public StrictUriMatcher(int code)
    {
        // The argument is the code UriMatcher gives the root node.
        super(code);
    }
}
