/*
 * Integer client codes, compared with CommunicationUnit.ClientVersion and a replacement table's
 * clientVersion in AppContainer.call.
 */
package com.selnozo.Biz.AppContainer;

interface ClientVersion {
    public static final int Silverlight3 = 1;
    public static final int SL4_SYNC = 2;
    public static final int WPF = 3;
    public static final int Java = 4;
    public static final int SL4_SYNC_DELAY_MQ = 5;
    public static final int JavaScript = 8;
}
