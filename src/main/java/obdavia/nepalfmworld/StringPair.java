/*
 * Plain mutable holder for a key string and a value string.
 */
package obdavia.nepalfmworld;

public class StringPair
{
    public String key;
    public String value;

    public StringPair(String keyIn, String valueIn)
    {
        key = keyIn;
        value = valueIn;
    }
}
