/**
 * Thrown when the firmware of a box cannot be looked up in the site description.
 */
public class UnavailableFirmware extends Exception	{
}
