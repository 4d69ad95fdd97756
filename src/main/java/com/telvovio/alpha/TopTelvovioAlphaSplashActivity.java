/*
 * Fills two hooks of AlphaSplashActivity: the set of account names it may accept, and the screen
 * to open when it calls onAccountFound. That screen is TelvovioSplashActivity, which then carries
 * on into the normal app start.
 */
package com.telvovio.alpha;

import android.content.Intent;

import com.telvovio.AlphaSplashActivity;
import com.telvovio.TelvovioSplashActivity;

import java.util.HashSet;
import java.util.Set;

public class TopTelvovioAlphaSplashActivity extends AlphaSplashActivity {

    @Override
    protected final void onAccountFound() {
        // Continues to TelvovioSplashActivity itself, not to TelvovioAlphaSplashActivity.
        startActivity(new Intent(this, TelvovioSplashActivity.class));
    }

    /**
     * A new HashSet is built on every call, so each caller gets its own set and changes to it are
     * not shared. It holds 25 names. HashSet.contains compares strings exactly, letter case
     * included, so a name must match one entry character for character.
     */
    @Override
    protected final Set<String> getAllowedAccountNames() {
        final HashSet<String> allowed = new HashSet<>();
        allowed.add("tester01@mail.example");
        allowed.add("tester02@mail.example");
        allowed.add("tester03@mail.example");
        allowed.add("tester04@mail.example");
        allowed.add("tester05@mail.example");
        allowed.add("tester06@mail.example");
        allowed.add("tester07@mail.example");

        allowed.add("tester08@mail.example");
        allowed.add("tester09@mail.example");
        allowed.add("tester10@mail.example");
        allowed.add("tester11@mail.example");
        allowed.add("tester12@mail.example");
        allowed.add("tester13@mail.example");
        allowed.add("tester14@mail.example");
        allowed.add("tester15@mail.example");
        allowed.add("tester16@mail.example");
        allowed.add("tester17@mail.example");
        allowed.add("tester18@mail.example");
        allowed.add("tester19@mail.example");
        allowed.add("tester20@mail.example");
        allowed.add("tester21@mail.example");
        allowed.add("tester22@mail.example");
        allowed.add("tester23@mail.example");
        allowed.add("tester24@mail.example");
        allowed.add("tester25@mail.example");
        return allowed;
    }
}
