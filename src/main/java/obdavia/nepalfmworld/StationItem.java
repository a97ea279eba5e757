package obdavia.nepalfmworld;

/**
 * One station of a list: the LASTPLAY and FAVOUR columns plus the directory's two counts.
 */
public class StationItem
{
    public final String id;
    public final String name;
    public final String url;
    public final String speed;
    public final String city;
    public final String country;
    public final String listenCount;
    public final String favouriteCount;

    public StationItem(String id, String name, String url, String speed, String city, String country,
            String listenCount, String favouriteCount)
    {
        this.id = id;
        this.name = name;
        this.url = url;
        this.speed = speed;
        this.city = city;
        this.country = country;
        this.listenCount = listenCount;
        this.favouriteCount = favouriteCount;
    }
}
