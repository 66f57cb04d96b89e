/*
 * Sorts exceptions thrown while downloading into follow-up decisions by matching the exception's
 * simple class name against fixed sets of names. The sets are static and are filled once by the
 * static initializer when the class loads, so lookups need no setup call. processSoundException
 * logs the name, tests the sound repeat set first and otherwise answers GO_NEXT. The class has
 * only static members and cannot be instantiated.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.utils.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.ConnectionClosedException;
import org.apache.http.MalformedChunkCodingException;
import org.apache.http.NoHttpResponseException;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class TorvavoDownloadErrorMapper {
    
    /**
     * These four sets sort download exception names into a repeat group, a malformed-card-set
     * group, a missing-resource group and an access group; they are filled once in the static
     * block below.
     */
    private static HashSet<String> errorRepeat = new HashSet<>();
    private static HashSet<String> errorCardset = new HashSet<>();
    private static HashSet<String> errorNotExist = new HashSet<>();
    private static HashSet<String> errorAccess = new HashSet<>();
    
    /**
     * The sound sets repeat the same names as the card-set sets, but split them two ways: the
     * network, SSL and generic IO names go to repeat, and the malformed, missing and access names
     * all go to go-next.
     */
    private static HashSet<String> soundErrorRepeat = new HashSet<>();
    private static HashSet<String> soundErrorGoNext = new HashSet<>();
    
    static {
        
        // Only simple names are stored, not classes, so a lookup matches just the exact runtime
        // class: EOFException, a subclass of IOException that is not listed, does not match even
        // though IOException does. A class from another package with the same simple name would
        // match.
        errorRepeat.add(ClientProtocolException.class.getSimpleName());
        errorRepeat.add(ConnectionClosedException.class.getSimpleName());
        errorRepeat.add(NoHttpResponseException.class.getSimpleName());
        errorRepeat.add(UnknownHostException.class.getSimpleName());
        errorRepeat.add(ConnectException.class.getSimpleName());
        errorRepeat.add(ConnectTimeoutException.class.getSimpleName());
        errorRepeat.add(HttpHostConnectException.class.getSimpleName());
        errorRepeat.add(HttpResponseException.class.getSimpleName());
        errorRepeat.add(NoRouteToHostException.class.getSimpleName());
        errorRepeat.add(PortUnreachableException.class.getSimpleName());
        errorRepeat.add(SSLHandshakeException.class.getSimpleName());
        errorRepeat.add(SSLProtocolException.class.getSimpleName());
        errorRepeat.add(SSLPeerUnverifiedException.class.getSimpleName());
        errorRepeat.add(SocketTimeoutException.class.getSimpleName());
        errorRepeat.add(IOException.class.getSimpleName());
        
        errorCardset.add(MalformedURLException.class.getSimpleName());
        errorCardset.add(MalformedChunkCodingException.class.getSimpleName());
        
        errorNotExist.add(FileNotFoundException.class.getSimpleName());
        
        errorAccess.add(AuthenticationException.class.getSimpleName());
        errorAccess.add(SecurityException.class.getSimpleName());        
                
        soundErrorRepeat.add(ClientProtocolException.class.getSimpleName());
        soundErrorRepeat.add(ConnectionClosedException.class.getSimpleName());
        soundErrorRepeat.add(NoHttpResponseException.class.getSimpleName());
        soundErrorRepeat.add(UnknownHostException.class.getSimpleName());
        soundErrorRepeat.add(ConnectException.class.getSimpleName());
        soundErrorRepeat.add(ConnectTimeoutException.class.getSimpleName());
        soundErrorRepeat.add(HttpHostConnectException.class.getSimpleName());
        soundErrorRepeat.add(HttpResponseException.class.getSimpleName());
        soundErrorRepeat.add(NoRouteToHostException.class.getSimpleName());
        soundErrorRepeat.add(PortUnreachableException.class.getSimpleName());
        soundErrorRepeat.add(SSLHandshakeException.class.getSimpleName());
        soundErrorRepeat.add(SSLProtocolException.class.getSimpleName());
        soundErrorRepeat.add(SSLPeerUnverifiedException.class.getSimpleName());
        soundErrorRepeat.add(SocketTimeoutException.class.getSimpleName());
        soundErrorRepeat.add(IOException.class.getSimpleName());
                
        soundErrorGoNext.add(MalformedURLException.class.getSimpleName());
        soundErrorGoNext.add(MalformedChunkCodingException.class.getSimpleName());
        
        soundErrorGoNext.add(FileNotFoundException.class.getSimpleName());
        
        soundErrorGoNext.add(AuthenticationException.class.getSimpleName());
        soundErrorGoNext.add(SecurityException.class.getSimpleName());  
    }
    
    
    /**
     * The private constructor blocks instantiation, since all state and behaviour are static.
     */
    private TorvavoDownloadErrorMapper() {}
    
    public static TorvavoProvider.SoundState processSoundException(Exception e) {
        // The simple class name is passed as both arguments to the logger before any
        // classification happens.
        Logger.getInstance().write("ErrorMapperSound " + e.getClass().getSimpleName(), "ErrorMapperSound " + e.getClass().getSimpleName());
    
        // The repeat set is checked first, so a name such as SocketTimeoutException yields REPEAT.
        if (soundErrorRepeat.contains(e.getClass().getSimpleName())) {                                
            return TorvavoProvider.SoundState.REPEAT;
        }
        if (soundErrorGoNext.contains(e.getClass().getSimpleName())) {                
            return TorvavoProvider.SoundState.GO_NEXT;          
        }
        // Any name in neither set, for example IllegalStateException, also yields GO_NEXT, so
        // REPEAT is returned only for names in the repeat set.
        return TorvavoProvider.SoundState.GO_NEXT;
    }

}
