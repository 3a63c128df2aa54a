/*
 * Declares firmware lookups keyed by box type and model: all versions, the latest download and
 * version, and one given version, each able to throw UnavailableFirmware.
 */
import java.util.Vector;

public interface AxisSiteDescription	{
	public Vector		getFirmwareVersions( String type, String model ) throws UnavailableFirmware;
	public String		getLatestFirmware( String type, String model ) throws UnavailableFirmware;
	public String		getLatestFirmwareVersion( String type, String model ) throws UnavailableFirmware;
	public Firmware		getFirmware( String box_type, String box_model, String firmware_version ) throws UnavailableFirmware;
}
