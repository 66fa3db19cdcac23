/*
 * Returns canned authentication results for sign-in, the security question list and answer checks,
 * chosen by fixed test user ids; no method touches the network or keeps state between calls.
 */
package com.taltelin.mobile.pharmacy.service.ws.mocks;

import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.AuthenticationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.MachineToken;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestion;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;

import java.util.ArrayList;
import java.util.List;

/**
 * Mocking the Pharmacy Web Services for authentication.
 * 
 */
public class MockPharmacyAuthenticationServices {

    /**
     * Returns a mocked authentication response depending on the login
     * @param login the login
     * @return the result
     */
    public static AuthenticationResponse signIn(String login){
        // Each known login maps to one fixed AuthenticationResponse by exact, case-sensitive
        // match. Any other login, for example "any.user", falls to the last branch, the only one
        // with a true third flag and a non-empty fifth argument.
        AuthenticationResponse response;
            if(login.equals("user.notlinked")){
                response = new AuthenticationResponse(false,false,false,"","",false,false);
            }else if (login.equals("user.invalid")){
                response = new AuthenticationResponse(true,false,false,"mock message: invalid id and password", "",false,false);
            }else if (login.equals("user.passwordlocked")){
                // Only this case sets the second flag. "user.questionslocked" and "user.unlocked"
                // differ from "user.invalid" in the message and in the sixth or seventh flag.
                response = new AuthenticationResponse(true,true,false,"mock message: your account is locked. call the customer support center.","",false,false);
            }else if (login.equals("user.questionslocked")){
                response = new AuthenticationResponse(true,false,false,"mock message: your account is locked. call the customer support center.", "",true,false);
            }else if (login.equals("user.unlocked")){
                response = new AuthenticationResponse(true,false,false,"mock message: your account is locked. call the customer support center.", "",false,true);
            }else{
                response = new AuthenticationResponse(false,false,true,"", "6eb7e434-db4f-4a7e-bb79-4756efacb383",false,false);
            }
        return response;
    }

    /**
     * Returns a list of security questions
     * 
     * @return the result.
     */
    public static List<SecurityQuestion> getSecurityQuestions(){
        // A new list is built on each call, so callers may change it freely. The three questions
        // share the third argument 1 and a false flag, and differ only in id and text.
        List<SecurityQuestion> list = new ArrayList<SecurityQuestion>();
        SecurityQuestion securityQuestion1 = new SecurityQuestion("1","what is the first number", 1, false);
        SecurityQuestion securityQuestion2 = new SecurityQuestion("2","what is the second number", 1, false);
        SecurityQuestion securityQuestion3 = new SecurityQuestion("3","what is the third number", 1, false);
        list.add(securityQuestion1);
        list.add(securityQuestion2);
        list.add(securityQuestion3);

        return list;
    }

    /**
     * Returns an Answer Validation Response
     * 
     * @param repo the repo to get the username from
     * @return the result.
     */
    public static AnswerValidationResponse answerSecurityQuestions(PharmacyUserRepo repo){
        AnswerValidationResponse response;
            // Only the user id stored in the repo is checked, never the answers.
            // "user.incorrectanswer" gives an invalid result with no machine token, and every
            // other id gives a valid one with a fixed token. Neither branch marks the account
            // locked.
            if (repo.getPharmacyUser().getUserId().equals("user.incorrectanswer")){
                response = new AnswerValidationResponse();
                response.setAccountIsLocked(false);
                response.setValid(false);
            }else{
                response = new AnswerValidationResponse();
                response.setAccountIsLocked(false);
                response.setValid(true);
                MachineToken token = new MachineToken();
                token.setExpires("2015-06-15T10:39:46.595-04:00");
                token.setValue("2e1abafcb284aabf66021fd5bb3e66e46090d");
                response.setMachineToken(token);
            }
        return response;
    }


}
