// Stand-in for Jade's plugin interface, written for this project.
package snownee.jade.api;

public interface IWailaPlugin {
    void registerClient(IWailaClientRegistration registration);
}
