/*
 * Creates a transport from a name, an encoding and a spec object.
 */
package events;

import q3.u_2;

public interface EventTransportFactory {
    u_2 newTransport(String str, Encoding encoding, n3.e_2 spec);
}
