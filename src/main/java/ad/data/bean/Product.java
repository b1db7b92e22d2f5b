/*
 * Describes one purchasable product offer. Every value is kept as a string, including the price
 * and the available and isInitDefault flags, and there are separate tag colours and images for
 * night mode. toString leaves out token, tagBackground, subtitle and the night fields.
 */
package ad.data.bean;

public class Product
{
  public String id;
  /** The purchase token handed to the pay request with the product id. */
  public String token;
  public String desc;
  public String price;
  public String available;
  public String isInitDefault;
  public String tagText;
  public String tagFontColor;
  public String tagBackground;
  public String tagImage;
  public String tagFontColorNight;
  public String tagImageNight;
  public String subtitle;
  public String present;

  @Override
  public String toString()
  {
    return "Product{" +
            "id='" + id + '\'' +
            ", desc='" + desc + '\'' +
            ", price='" + price + '\'' +
            ", available='" + available + '\'' +
            ", isInitDefault='" + isInitDefault + '\'' +
            ", tagText='" + tagText + '\'' +
            ", tagFontColor='" + tagFontColor + '\'' +
            ", tagImage='" + tagImage + '\'' +
            ", present='" + present + '\'' +
            '}';
  }
}
