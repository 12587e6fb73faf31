package peony.hanoitravel.maps;

/**
 * Reads a route from a directions service.
 */
public interface RTParser {
	/**
	 * Fetches and reads the route; throws a RuntimeException when no route can be read.
	 */
	public RTRoute parse();
}
