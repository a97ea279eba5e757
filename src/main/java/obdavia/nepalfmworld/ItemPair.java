/*
 * Plain mutable holder for a key string and a value string.
 */
package obdavia.nepalfmworld;

public class ItemPair
{
    public String key;
    public String value;

    public ItemPair(String keyIn, String valueIn)
    {
        key = keyIn;
        value = valueIn;
    }
}
