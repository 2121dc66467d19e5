/*
 * Remotable SCA contract calling a named service method, with either byte or string parameters.
 */
package helloworld;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface HelloWorld {
    public byte[] invoke2(String serviceId, String method, byte[] requestBytes);   
    
    public String invoke3(String serviceId, String method, String jsons);

}
