/*
 * Serializable holder for a single tag text, which may be null.
 */
package ad.data.bean;

import java.io.Serializable;

public class AdTag implements Serializable {
	public String text;
}
