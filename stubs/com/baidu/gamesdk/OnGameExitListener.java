// Stand-in for the Baidu game SDK, which no registry serves: see README.md.
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
